// Stand-in for the Pangle SDK, which is not served here: bidding tokens.
package com.bytedance.sdk.openadsdk.api.init;

/** Told the bidding token the SDK collected. */
public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}
