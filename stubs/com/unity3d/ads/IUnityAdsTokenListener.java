// Stand-in for the Unity Ads SDK, which is not served here: bidding tokens.
package com.unity3d.ads;

/** Told the bidding token the SDK made, or null when it has none. */
public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
