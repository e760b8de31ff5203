/*
 * Receives the result of an AdMob rewarded interstitial load for either PremiumRewardedAd
 * (adapterKind 0) or AdmobCustomEventRewarded. On success the loaded ad goes into the adapter's
 * field g, and the callback from loadCallback.onSuccess goes into field h. On failure g is cleared
 * and the error goes to loadCallback.onFailure. For PremiumRewardedAd, RewardedLoadListener writes
 * the same h but keeps its ad in f, and FullScreenAdListener kind 0 clears g after the show.
 */
package admob.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.reklamup.ads.admob.AdmobCustomEventRewarded;

import java.util.Objects;

import net.premiumads.sdk.admob.PremiumRewardedAd;

public final class RewardedInterstitialLoadListener  extends RewardedInterstitialAdLoadCallback
{
    /**
     * Cast to PremiumRewardedAd for kind 0 and to AdmobCustomEventRewarded otherwise; an adapter
     * of the other class throws ClassCastException.
     */
    public final Adapter adapter;
    public final MediationAdLoadCallback loadCallback;
    // 0: PremiumRewardedAd, otherwise AdmobCustomEventRewarded
    public final int adapterKind;

    public RewardedInterstitialLoadListener(Adapter adapter, MediationAdLoadCallback loadCallback,int adapterKind)
    {
        super();
        this.adapterKind = adapterKind;
        this.adapter = adapter;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Both kinds drop any previous ad in g before reporting, so a failed reload leaves no
        // older ad behind to be shown.
        switch (adapterKind)
        {
            case 0:
                Objects.toString(loadAdError);

                ((PremiumRewardedAd) adapter).g = null;
                loadCallback.onFailure(loadAdError);
                break;
            default:
                String error = "onAdFailedToLoad : " + loadAdError.toString();
                AdmobCustomEventRewarded adapterInterstitial = (AdmobCustomEventRewarded) adapter;
                AdmobCustomEventRewarded.a(error);
                adapterInterstitial.g = null;
                loadCallback.onFailure(loadAdError);
                break;
        }
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd loadedAd)
    {
        switch (adapterKind)
        {
            case 0:
                RewardedInterstitialAd ad = (RewardedInterstitialAd) loadedAd;
                PremiumRewardedAd premiumInterstitial = (PremiumRewardedAd) adapter;
                // The ad is stored before the callback, and h overwrites any callback left by an
                // earlier load of either rewarded type.
                premiumInterstitial.g = ad;
                premiumInterstitial.h = (MediationRewardedAdCallback) loadCallback.onSuccess(premiumInterstitial);
                break;
            default:
                RewardedInterstitialAd admobInterstitial = (RewardedInterstitialAd) loadedAd;
                AdmobCustomEventRewarded interstitial = (AdmobCustomEventRewarded) adapter;
                interstitial.g = admobInterstitial;
                AdmobCustomEventRewarded.a("Ad was loaded.");
                interstitial.h = (MediationRewardedAdCallback) loadCallback.onSuccess(interstitial);
                break;
        }
    }
}
