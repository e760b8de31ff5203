// Stand-in for the PremiumAds AdMob adapter, which is not served here: its banner adapter.
package net.premiumads.sdk.admob;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

/**
 * Loads PremiumAds banner ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class PremiumBannerAd extends Adapter {
    /** The loaded banner view. */
    public AdView f;

    /** The callback mediation returned for the loaded banner. */
    public MediationBannerAdCallback g;
}
