// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an ad web view client that handles nothing.
package p.haeg.ads;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

/** Watches an ad web view; the stand-in leaves a gone render process to the app. */
public class r_2 {
    public static Object b(r_2 client, boolean flag, WebView webView, RenderProcessGoneDetail detail) {
        return false;
    }
}
