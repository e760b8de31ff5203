// Stand-in for the Google Mobile Ads SDK, which is not served here: a mediation adapter.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * The base of the adapters that load ads of other networks for mediation. Mediation makes one by
 * its class name for a load and calls the load method of the format; a format the adapter does not
 * load fails.
 */
public abstract class Adapter {
    public void loadBannerAd(MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        callback.onFailure(unsupported("banner"));
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(unsupported("interstitial"));
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(unsupported("rewarded"));
    }

    public void loadRewardedInterstitialAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(unsupported("rewarded interstitial"));
    }

    private AdError unsupported(String format) {
        return new AdError(7, getClass().getName() + " does not load " + format + " ads.", "com.google.android.gms.ads");
    }
}
