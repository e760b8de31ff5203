// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediated rewarded ad's events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told by an adapter of the events of a rewarded ad it loaded. */
public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(String error);

    void onVideoStart();

    void onVideoComplete();

    void onUserEarnedReward(RewardItem rewardItem);
}
