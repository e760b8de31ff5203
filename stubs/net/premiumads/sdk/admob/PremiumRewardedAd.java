// Stand-in for the PremiumAds AdMob adapter, which is not served here: its rewarded adapter.
package net.premiumads.sdk.admob;

import admob.adapter.AdRequestFactory2;
import admob.adapter.FullScreenAdListener;
import admob.adapter.RewardEarnedListener;
import admob.adapter.RewardedInterstitialLoadListener;
import admob.adapter.RewardedLoadListener;
import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * Loads PremiumAds rewarded and rewarded interstitial ads in AdMob mediation. The app's listeners
 * keep the loaded ad and the mediation callback in its fields.
 */
public final class PremiumRewardedAd extends Adapter implements MediationRewardedAd {
    /** The loaded rewarded ad. */
    public RewardedAd f;

    /** The loaded rewarded interstitial ad. */
    public RewardedInterstitialAd g;

    /** The callback mediation returned for the loaded ad. */
    public MediationRewardedAdCallback h;

    /** Loads an AdMob rewarded ad for the ad unit id in the server parameter "parameter" into f. */
    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        RewardedAd.load(configuration.getContext(), configuration.getServerParameters().getString("parameter"),
                AdRequestFactory2.buildAdRequest(configuration), new RewardedLoadListener(this, callback, 0));
    }

    /** Loads an AdMob rewarded interstitial ad for the ad unit id in the server parameter "parameter" into g. */
    @Override
    public void loadRewardedInterstitialAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        RewardedInterstitialAd.load(configuration.getContext(), configuration.getServerParameters().getString("parameter"),
                AdRequestFactory2.buildAdRequest(configuration), new RewardedInterstitialLoadListener(this, callback, 0));
    }

    /** Shows the loaded ad (g, else f) over [context], an activity; FullScreenAdListener and RewardEarnedListener tell h. */
    @Override
    public void showAd(Context context) {
        if (g != null) {
            g.setFullScreenContentCallback(new FullScreenAdListener(this, 0));
            g.show((Activity) context, new RewardEarnedListener(this));
        } else if (f != null) {
            f.setFullScreenContentCallback(new FullScreenAdListener(this, 1));
            f.show((Activity) context, new RewardEarnedListener(this));
        }
    }
}
