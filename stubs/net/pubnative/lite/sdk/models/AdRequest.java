// Stand-in for the PubNative HyBid SDK, which is not served here: an ad request.
package net.pubnative.lite.sdk.models;

/** A request for a HyBid ad. */
public class AdRequest {
}
