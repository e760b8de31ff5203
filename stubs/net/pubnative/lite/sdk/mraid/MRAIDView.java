// Stand-in for the PubNative HyBid SDK, which is not served here: an MRAID view.
package net.pubnative.lite.sdk.mraid;

/** The view an MRAID ad is drawn in. */
public class MRAIDView {
    /** Told when an expanded creative could not be shown. */
    public interface OnExpandCreativeFailListener {
        void onExpandFailed();
    }
}
