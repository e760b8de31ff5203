// Stand-in for the PubNative HyBid SDK, which is not served here: ad requests.
package net.pubnative.lite.sdk.models;

/** Makes ad requests. */
public class AdRequestFactory {
    /** Told when a request was made. */
    public interface Callback {
        void onRequestCreated(AdRequest request);
    }
}
