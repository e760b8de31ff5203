// Stand-in for the PubNative HyBid SDK, which is not served here: a native ad.
package net.pubnative.lite.sdk.models;

import android.view.View;

/** A HyBid native ad; the stand-in serves none. */
public class NativeAd {
    /** Handles a click on [view] of the ad. */
    public void onNativeClick(View view) {
    }
}
