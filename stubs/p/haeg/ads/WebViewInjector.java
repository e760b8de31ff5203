// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad web view injector that injects nothing.
package p.haeg.ads;

import android.webkit.WebView;

/** Injects the quality script into an ad web view; the stand-in injects nothing. */
public class WebViewInjector {
    public static void handleWebView(WebViewInjector injector, Object argument, WebView webView) {
    }
}
