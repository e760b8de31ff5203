// Stand-in for the PubNative HyBid SDK, which is not served here: close buttons.
package net.pubnative.lite.sdk.vpaid;

/** Told of the close button of a video ad. */
public interface CloseButtonListener {
}
