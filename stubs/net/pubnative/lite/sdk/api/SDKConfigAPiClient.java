// Stand-in for the PubNative HyBid SDK, which is not served here: its remote configuration.
package net.pubnative.lite.sdk.api;

/** Fetches the SDK's remote configuration. */
public class SDKConfigAPiClient {
    /** Told whether the configuration turned the atom feature on, or null when unknown. */
    public interface AtomConfigListener {
        void onAtomValueFetched(Boolean enabled);
    }
}
