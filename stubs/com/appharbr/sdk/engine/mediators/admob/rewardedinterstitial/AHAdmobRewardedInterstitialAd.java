// Stand-in for the AppHarbr ad-quality SDK, which is not served here: a verified AdMob rewarded interstitial.
package com.appharbr.sdk.engine.mediators.admob.rewardedinterstitial;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/** Holds an AdMob rewarded interstitial for verification. */
public final class AHAdmobRewardedInterstitialAd {
    private RewardedInterstitialAd rewardedInterstitialAd;

    public RewardedInterstitialAd getRewardedInterstitialAd() { return rewardedInterstitialAd; }

    public void setRewardedInterstitialAd(RewardedInterstitialAd ad) { this.rewardedInterstitialAd = ad; }
}
