// Stand-in for the AppLovin SDK, which is not served here: a MAX native ad view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The view a MAX native ad is drawn in. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    /** Handles a click on [view] of [nativeAd]; the stand-in serves no ad to open. */
    public static void b(MaxNativeAd nativeAd, View view) {
    }
}
