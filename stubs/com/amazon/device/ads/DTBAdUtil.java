// Stand-in for the Amazon Publisher Services SDK, which is not served here: request extras.
package com.amazon.device.ads;

import android.os.Bundle;

/** Builds the extras an AdMob request carries for the APS adapter. */
public final class DTBAdUtil {
    private DTBAdUtil() {}

    /** Extras naming the slot group a banner request bids for. */
    public static Bundle createAdMobBannerRequestBundle(String slotGroupName) {
        Bundle bundle = new Bundle();
        bundle.putString("amazon_custom_event_slot_group", slotGroupName);
        return bundle;
    }

    /** Extras naming the slot an interstitial request bids for. */
    public static Bundle createAdMobInterstitialRequestBundle(String slotUuid) {
        Bundle bundle = new Bundle();
        bundle.putString("amazon_custom_event_slot_uuid", slotUuid);
        bundle.putBoolean("amazon_custom_event_is_interstitial", true);
        return bundle;
    }
}
