// Stand-in for the PremiumAds AdMob adapter, which is not served here: its rewarded adapter.
package net.premiumads.sdk.admob;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * Loads PremiumAds rewarded ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class PremiumRewardedAd extends Adapter {
    /** The loaded rewarded ad. */
    public RewardedAd f;

    /** The loaded rewarded interstitial ad. */
    public RewardedInterstitialAd g;

    /** The callback mediation returned for the loaded ad. */
    public MediationRewardedAdCallback h;
}
