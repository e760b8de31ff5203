// Stand-in for the PubNative HyBid SDK, which is not served here: an ad size.
package net.pubnative.lite.sdk.models;

/** The size of a HyBid banner. */
public class AdSize {
}
