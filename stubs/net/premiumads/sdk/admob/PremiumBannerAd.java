// Stand-in for the PremiumAds AdMob adapter, which is not served here: its banner adapter.
package net.premiumads.sdk.admob;

import admob.adapter.AdRequestFactory2;
import admob.adapter.BannerAdListener;
import android.view.View;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Loads PremiumAds banner ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class PremiumBannerAd extends Adapter implements MediationBannerAd {
    /** The loaded banner view. */
    public AdView f;

    /** The callback mediation returned for the loaded banner. */
    public MediationBannerAdCallback g;

    /** Loads an AdMob banner for the ad unit id in the server parameter "parameter"; BannerAdListener (kind 0) tells its events. */
    @Override
    public void loadBannerAd(MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        AdView adView = new AdView(configuration.getContext());
        adView.setAdUnitId(configuration.getServerParameters().getString("parameter"));
        adView.setAdSize(configuration.getAdSize());
        adView.setAdListener(new BannerAdListener(this, adView, callback, 0));
        adView.loadAd(AdRequestFactory2.buildAdRequest(configuration));
    }

    @Override
    public View getView() { return f; }
}
