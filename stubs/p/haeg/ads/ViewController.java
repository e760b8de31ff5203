// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ironSource ad view watcher that checks nothing.
package p.haeg.ads;

import android.webkit.WebView;

import com.ironsource.sdk.controller.ControllerActivity;

import java.util.Set;

/** Watches the views of an ironSource ad activity; the stand-in checks nothing. */
public class ViewController {
    public static void handleWebView(ViewController controller, ControllerActivity activity, WebView webView) {
    }

    public static void handleViews(ViewController controller, ControllerActivity activity, Set views) {
    }
}
