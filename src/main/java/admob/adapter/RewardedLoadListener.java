/*
 * Receives the result of an AdMob rewarded ad load for either PremiumRewardedAd (adapterKind 0) or
 * AdmobCustomEventRewarded. It mirrors RewardedInterstitialLoadListener, except that the loaded
 * RewardedAd goes into field f instead of g. On success h receives the callback from
 * loadCallback.onSuccess; on failure f is cleared and the error goes to loadCallback.onFailure.
 * FullScreenAdListener with a non-zero kind clears f after the show.
 */
package admob.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.reklamup.ads.admob.AdmobCustomEventRewarded;

import java.util.Objects;

import net.premiumads.sdk.admob.PremiumRewardedAd;

public final class RewardedLoadListener extends RewardedAdLoadCallback
{
    /**
     * Cast per adapterKind on each result, so it must be an instance of the class that the kind
     * names.
     */
    public final Adapter adapter;
    public final MediationAdLoadCallback loadCallback;
    // 0: PremiumRewardedAd, otherwise AdmobCustomEventRewarded
    public final int adapterKind;

    public RewardedLoadListener(Adapter adapter, MediationAdLoadCallback loadCallback, int adapterKind)
    {
        super();
        this.adapterKind = adapterKind;
        this.adapter = adapter;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Clearing f before onFailure keeps a rewarded ad from an earlier load from surviving a
        // failed reload.
        switch (adapterKind)
        {
            case 0:
                Objects.toString(loadAdError);

                ((PremiumRewardedAd) adapter).f = null;
                loadCallback.onFailure(loadAdError);
                break;
            default:
                String error = "onAdFailedToLoad : " + loadAdError.toString();
                AdmobCustomEventRewarded adapterInterstitial = (AdmobCustomEventRewarded) adapter;
                AdmobCustomEventRewarded.a(error);
                adapterInterstitial.f = null;
                loadCallback.onFailure(loadAdError);
                break;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd loadedAd)
    {
        switch (adapterKind)
        {
            case 0:
                RewardedAd ad = (RewardedAd) loadedAd;
                PremiumRewardedAd premiumInterstitial = (PremiumRewardedAd) adapter;
                // f is set before onSuccess so the adapter holds the ad when the mediation layer
                // receives it; h is shared with rewarded interstitial loads, so the latest
                // successful load of either type decides it.
                premiumInterstitial.f = ad;
                premiumInterstitial.h = (MediationRewardedAdCallback) loadCallback.onSuccess(premiumInterstitial);
                break;
            default:
                RewardedAd admobInterstitial = (RewardedAd) loadedAd;
                AdmobCustomEventRewarded interstitial = (AdmobCustomEventRewarded) adapter;
                interstitial.f = admobInterstitial;
                AdmobCustomEventRewarded.a("Ad was loaded.");
                interstitial.h = (MediationRewardedAdCallback) loadCallback.onSuccess(interstitial);
                break;
        }
    }
}
