// Stand-in for the Unity Ads SDK, which is not served here: its entry point.
package com.unity3d.ads;

/** The SDK's entry point. */
public final class UnityAds {
    private UnityAds() {}

    /** Why a load failed. */
    public enum UnityAdsLoadError {
        NO_FILL
    }
}
