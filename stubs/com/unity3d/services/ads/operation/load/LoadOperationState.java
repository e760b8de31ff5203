// Stand-in for the Unity Ads SDK, which is not served here: a load in progress.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

/** A load the SDK runs; the stand-in runs none. */
public class LoadOperationState {
    /** Reports that the load failed with [error] and [message]. */
    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
    }
}
