// Stand-in for the Google Mobile Ads SDK, which is not served here: load callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Told how the load of a rewarded ad ended. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
