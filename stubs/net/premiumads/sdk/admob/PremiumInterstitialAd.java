// Stand-in for the PremiumAds AdMob adapter, which is not served here: its interstitial adapter.
package net.premiumads.sdk.admob;

import admob.adapter.AdRequestFactory2;
import admob.adapter.InterstitialLoadListener;
import android.app.Activity;
import android.content.Context;
import app.ads.listeners.AdFullScreenCallbackBridge;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * Loads PremiumAds interstitial ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class PremiumInterstitialAd extends Adapter implements MediationInterstitialAd {
    /** The loaded interstitial, cleared once shown. */
    public InterstitialAd f;

    /** The callback mediation returned for the loaded interstitial. */
    public MediationInterstitialAdCallback g;

    /** Loads an AdMob interstitial for the ad unit id in the server parameter "parameter"; InterstitialLoadListener (kind 0) tells the result. */
    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        InterstitialAd.load(configuration.getContext(), configuration.getServerParameters().getString("parameter"),
                AdRequestFactory2.buildAdRequest(configuration), new InterstitialLoadListener(this, callback, 0));
    }

    /** Shows the loaded interstitial over [context], an activity; AdFullScreenCallbackBridge (kind 2) tells g its events. */
    @Override
    public void showAd(Context context) {
        if (f == null) return;
        f.setFullScreenContentCallback(new AdFullScreenCallbackBridge(this, 2));
        f.show((Activity) context);
    }
}
