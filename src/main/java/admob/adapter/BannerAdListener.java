/*
 * Receives AdMob banner events and forwards them to the mediation layer for one of two adapter
 * classes, chosen by adapterKind. onAdLoaded stores the loaded AdView in the adapter's field f and
 * stores the callback returned by loadCallback.onSuccess in its field g. Impression, open and (for
 * kind 0 only) click events are then passed to g. Until a load succeeds g is null, so those events
 * are skipped, while load failures go straight to loadCallback.onFailure.
 */
package admob.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.reklamup.ads.admob.AdmobCustomEventBanner;

import net.premiumads.sdk.admob.PremiumBannerAd;

public final class BannerAdListener extends AdListener
{
    /**
     * Cast on each event to PremiumBannerAd when adapterKind is 0 and to AdmobCustomEventBanner
     * otherwise, so an adapter of the other class makes the first event throw ClassCastException.
     */
    public final Adapter adapter;
    public final AdView adView;
    public final MediationAdLoadCallback loadCallback;
    // 0: PremiumBannerAd, otherwise AdmobCustomEventBanner
    public final int adapterKind;

    public BannerAdListener(Adapter adapter, AdView adView, MediationAdLoadCallback loadCallback, int adapterKind)
    {
        super();
        this.adapterKind = adapterKind;
        this.adapter = adapter;
        this.adView = adView;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked()
    {
        // Only kind 0 reports the click to g; any other kind falls back to the base AdListener
        // method.
        switch (adapterKind)
        {
            case 0:
                PremiumBannerAd premiumBannerAd = (PremiumBannerAd) adapter;
                if (premiumBannerAd.g != null)
                    premiumBannerAd.g.reportAdClicked();
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Both kinds hand the error unchanged to onFailure; the non-zero kind first passes a text
        // built from the error to AdmobCustomEventBanner.a.
        switch (adapterKind)
        {
            case 0:
                loadAdError.getCode();

                loadCallback.onFailure(loadAdError);
                break;
            default:
                AdmobCustomEventBanner.a("onAdFailedToLoad : " + loadAdError.toString());
                loadCallback.onFailure(loadAdError);
                break;
        }
    }

    @Override
    public final void onAdImpression()
    {
        switch (adapterKind)
        {
            case 0:
                PremiumBannerAd premiumBannerAd = (PremiumBannerAd) adapter;
                // g stays null until onAdLoaded has run, so an impression that arrives earlier is
                // not reported.
                if (premiumBannerAd.g != null)
                    premiumBannerAd.g.reportAdImpression();
                break;
            default:
                AdmobCustomEventBanner.a("onAdImpression");
                AdmobCustomEventBanner admobCustomeventbanner = (AdmobCustomEventBanner) adapter;
                if (admobCustomeventbanner.g != null)
                    admobCustomeventbanner.g.reportAdImpression();
                break;
        }
    }

    @Override
    public final void onAdLoaded()
    {
        // The view goes into f before onSuccess is called, so the adapter already holds it when it
        // is handed to the mediation layer; g then keeps the returned callback that the other
        // event methods depend on.
        switch (adapterKind)
        {
            case 0:
                PremiumBannerAd premiumBannerAd = (PremiumBannerAd) adapter;
                premiumBannerAd.f = adView;
                premiumBannerAd.g = (MediationBannerAdCallback) loadCallback.onSuccess(premiumBannerAd);
                break;
            default:
                AdmobCustomEventBanner.a("onAdLoaded");
                AdmobCustomEventBanner admobCustomeventbanner = (AdmobCustomEventBanner) adapter;
                admobCustomeventbanner.f = adView;
                admobCustomeventbanner.g = (MediationBannerAdCallback) loadCallback.onSuccess(admobCustomeventbanner);
                break;
        }
    }

    @Override
    public final void onAdOpened()
    {
        switch (adapterKind)
        {
            case 0:
                PremiumBannerAd premiumBannerAd = (PremiumBannerAd) adapter;
                if (premiumBannerAd.g != null)
                    premiumBannerAd.g.onAdOpened();
                break;
            default:
                AdmobCustomEventBanner.a("onAdOpened");
                AdmobCustomEventBanner admobCustomeventbanner = (AdmobCustomEventBanner) adapter;
                if (admobCustomeventbanner.g != null)
                    admobCustomeventbanner.g.onAdOpened();
                break;
        }
    }
}
