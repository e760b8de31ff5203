// Stand-in for the Google Mobile Ads SDK, which is not served here: interstitial adapter events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Told by an adapter of the older mediation API how its interstitial load went and its events. */
public interface MediationInterstitialListener {
    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);

    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdClicked(MediationInterstitialAdapter adapter);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);
}
