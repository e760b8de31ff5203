// Stand-in for the InMobi SDK, which is not served here: an internal ad renderer.
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

/** An internal ad renderer. */
public class S1_2 {
    /** Renders [unit] in [webView]; the stand-in renders nothing. */
    public static void a(S1_2 renderer, N1_2 unit, Handler handler, T1_2 listener, WebView webView) {
    }
}
