// Stand-in for the PubNative HyBid SDK, which is not served here: audio states.
package net.pubnative.lite.sdk.vpaid.enums;

/** Whether video ads play with sound. */
public enum AudioState {
    MUTED
}
