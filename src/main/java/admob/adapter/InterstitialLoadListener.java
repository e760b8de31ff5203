/*
 * Receives the result of an AdMob interstitial load and reports it to the mediation layer for
 * either PremiumInterstitialAd (adapterKind 0) or AdmobCustomEventInterstitial. On success the
 * loaded InterstitialAd goes into the adapter's field f, and the callback returned by
 * loadCallback.onSuccess goes into field g. On failure f is set to null and the error goes to
 * loadCallback.onFailure.
 */
package admob.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.reklamup.ads.admob.AdmobCustomEventInterstitial;

import net.premiumads.sdk.admob.PremiumInterstitialAd;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback
{
    /**
     * Must match adapterKind: it is cast to PremiumInterstitialAd for kind 0 and to
     * AdmobCustomEventInterstitial otherwise, and a mismatch throws ClassCastException.
     */
    public final Adapter adapter;
    public final MediationAdLoadCallback loadCallback;
    // 0: PremiumInterstitialAd, otherwise AdmobCustomEventInterstitial
    public final int adapterKind;

    public InterstitialLoadListener(Adapter adapter, MediationAdLoadCallback loadCallback,int adapterKind)
    {
        super();
        this.adapterKind = adapterKind;
        this.adapter = adapter;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // f is cleared before onFailure, so no ad from an earlier load remains in the adapter once
        // the failure is reported.
        switch (adapterKind)
        {
            case 0:
                loadAdError.getCode();
                ((PremiumInterstitialAd) adapter).f = null;
                loadCallback.onFailure(loadAdError);
                break;
            default:
                AdmobCustomEventInterstitial.a("onAdFailedToLoad : " + loadAdError.toString());
                AdmobCustomEventInterstitial adapterInterstitial = (AdmobCustomEventInterstitial) adapter;
                adapterInterstitial.f = null;
                loadCallback.onFailure(loadAdError);
                break;
        }
    }

    @Override
    public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd)
    {
        switch (adapterKind)
        {
            case 0:
                com.google.android.gms.ads.interstitial.InterstitialAd ad = (com.google.android.gms.ads.interstitial.InterstitialAd) loadedAd;
                PremiumInterstitialAd premiumInterstitial = (PremiumInterstitialAd) adapter;
                // The ad is stored before onSuccess runs, so the adapter holds it as soon as the
                // mediation layer receives it; g keeps the returned callback for later events.
                premiumInterstitial.f = ad;
                premiumInterstitial.g = (MediationInterstitialAdCallback) loadCallback.onSuccess(premiumInterstitial);
                break;
            default:
                com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial = (com.google.android.gms.ads.interstitial.InterstitialAd) loadedAd;
                AdmobCustomEventInterstitial interstitial = (AdmobCustomEventInterstitial) adapter;
                interstitial.f = admobInterstitial;
                AdmobCustomEventInterstitial.a("Ad was loaded.");
                interstitial.g = (MediationInterstitialAdCallback) loadCallback.onSuccess(interstitial);
                break;
        }
    }
}
