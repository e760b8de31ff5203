/*
 * Passes a reward earned while a PremiumRewardedAd is showing to the mediation callback in the
 * ad's field h, and does nothing while h is still null because no load has succeeded.
 */
package admob.adapter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import net.premiumads.sdk.admob.PremiumRewardedAd;

public final class RewardEarnedListener implements OnUserEarnedRewardListener
{
    public final PremiumRewardedAd rewardedAd;
    
    public RewardEarnedListener(PremiumRewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        if (rewardedAd.h != null) {
            rewardedAd.h.onUserEarnedReward(rewardItem);
        }
    }
}
