// Stand-in for the PubNative HyBid SDK, which is not served here: one of its full-screen activities.
package net.pubnative.lite.sdk.interstitial.activity;

import android.app.Activity;

/** An activity the SDK shows its full-screen ads in; the stand-in never starts it. */
public class MraidInterstitialActivity extends Activity {
}
