// Stand-in for the PubNative HyBid SDK, which is not served here: the advertising id.
package net.pubnative.lite.sdk.utils;

/** Fetches the device's advertising id. */
public class HyBidAdvertisingId {
    /** Told the advertising id and whether tracking is enabled, either null when unknown. */
    public interface Listener {
        void onHyBidAdvertisingIdFinish(String advertisingId, Boolean trackingEnabled);
    }
}
