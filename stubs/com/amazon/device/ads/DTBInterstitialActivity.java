// Stand-in for the Amazon Publisher Services SDK, which is not served here: its interstitial activity.
package com.amazon.device.ads;

import android.app.Activity;

/** The activity its interstitials are shown in; the stand-in never starts it. */
public class DTBInterstitialActivity extends Activity {
}
