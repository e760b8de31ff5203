// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad web view message handler that checks nothing.
package p.haeg.ads;

/** Receives the messages of an ad web view; the stand-in checks nothing. */
public class WebViewBridgeListener {
    public static void handleMessage(WebViewBridgeListener listener, String message) {
    }
}
