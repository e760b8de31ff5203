// Stand-in for the Amazon Publisher Services SDK, which is not served here: its ad view.
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** The web view an APS ad is drawn in. */
public class ApsAdViewImpl extends WebView {
    public ApsAdViewImpl(Context context) {
        super(context);
    }

    /** Runs [script] in [view] and hands its result to [callback]. */
    public static void d(ApsAdViewImpl view, String script, ValueCallback<String> callback) {
        if (view != null) view.evaluateJavascript(script, callback);
    }
}
