// Stand-in for the Amazon Publisher Services SDK, which is not served here: its interstitial activity.
package com.amazon.aps.ads.activity;

import android.app.Activity;

/** The activity its interstitials are shown in; the stand-in never starts it. */
public class ApsInterstitialActivity extends Activity {
    /** Redraws the close button after the ad changed whether it draws its own; none is drawn here. */
    public static void a(ApsInterstitialActivity activity) {
    }
}
