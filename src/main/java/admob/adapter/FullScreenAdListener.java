/*
 * Forwards the full-screen events of a shown rewarded ad to the mediation callback held in the
 * PremiumRewardedAd field h, skipping any event while h is null. Both adapterKind values use the
 * same PremiumRewardedAd. They differ only when the ad closes or fails to show: kind 0 clears
 * field g, which RewardedInterstitialLoadListener sets, and any other kind clears field f, which
 * RewardedLoadListener sets. Clicks are not forwarded in either case.
 */
package admob.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import net.premiumads.sdk.admob.PremiumRewardedAd;

public final class FullScreenAdListener extends FullScreenContentCallback
{
    /**
     * Shared with the load listeners, which set h on a successful load; this class reads h and
     * clears the stored ad but never assigns h.
     */
    public final PremiumRewardedAd rewardedAd;
    // 0: rewarded interstitial ad, otherwise rewarded ad
    public final int adapterKind;

    public FullScreenAdListener(PremiumRewardedAd ad, int adapterKind)
    {
        super();
        this.adapterKind = adapterKind;
        rewardedAd = ad;
    }

    @Override
    public final void onAdClicked()
    {
        switch (adapterKind)
        {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        switch (adapterKind)
        {
            case 0:
                PremiumRewardedAd premiumRewardedAd = rewardedAd;
                if (premiumRewardedAd.h != null)
                    premiumRewardedAd.h.onAdClosed();
                // The closed notice goes out first, and then the reference is dropped so that g
                // keeps no ad that has already been shown.
                premiumRewardedAd.g = null;
                break;
            default:
                PremiumRewardedAd customRewardedAd = rewardedAd;
                if (customRewardedAd.h != null)
                    customRewardedAd.h.onAdClosed();
                customRewardedAd.f = null;
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError)
    {
        switch (adapterKind)
        {
            case 0:
                PremiumRewardedAd premiumRewardedAd = rewardedAd;
                // A failed show clears the same field as a dismissal, so either outcome ends the
                // use of this loaded ad.
                if (premiumRewardedAd.h != null)
                    premiumRewardedAd.h.onAdFailedToShow(adError);
                premiumRewardedAd.g = null;
                break;
            default:
                PremiumRewardedAd customRewardedAd = rewardedAd;
                if (customRewardedAd.h != null)
                    customRewardedAd.h.onAdFailedToShow(adError);
                customRewardedAd.f = null;
                break;
        }
    }

    @Override
    public final void onAdImpression()
    {
        switch (adapterKind)
        {
            case 0:
                PremiumRewardedAd premiumRewardedAd = rewardedAd;
                if (premiumRewardedAd.h != null)
                    premiumRewardedAd.h.reportAdImpression();
                break;
            default:
                PremiumRewardedAd customRewardedAd = rewardedAd;
                if (customRewardedAd.h != null)
                    customRewardedAd.h.reportAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        switch (adapterKind)
        {
            case 0:
                PremiumRewardedAd premiumRewardedAd = rewardedAd;
                if (premiumRewardedAd.h != null)
                    premiumRewardedAd.h.onAdOpened();
                break;
            default:
                PremiumRewardedAd customRewardedAd = rewardedAd;
                if (customRewardedAd.h != null)
                    customRewardedAd.h.onAdOpened();
                break;
        }
    }
}
