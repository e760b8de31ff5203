// Stand-in for the PremiumAds AdMob adapter, which is not served here: its interstitial adapter.
package net.premiumads.sdk.admob;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * Loads PremiumAds interstitial ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class PremiumInterstitialAd extends Adapter {
    /** The loaded interstitial, cleared once shown. */
    public InterstitialAd f;

    /** The callback mediation returned for the loaded interstitial. */
    public MediationInterstitialAdCallback g;
}
