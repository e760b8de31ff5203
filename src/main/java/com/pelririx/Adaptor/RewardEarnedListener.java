/*
 * Handles the reward grant for an ad shown by RewardedCustomEventLoader: it shows a toast with the
 * reward type and amount on the given activity, then reports video completion and the earned
 * reward, in that order, through the loader's rewardedAdCallback.
 */
package com.pelririx.Adaptor;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    private final Activity activity;
    private final RewardedCustomEventLoader loader;

    public RewardEarnedListener(RewardedCustomEventLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // %d takes getAmount's int; a type "coins" with amount 10 reads "Type: coins, amount: 10".
        String message = String.format("User earned reward. Type: %s, amount: %d", rewardItem.getType(), rewardItem.getAmount());
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        Log.d("RewardedCustomEvent", "User earned reward." + rewardItem.getType() + (rewardItem.getAmount()));
        loader.rewardedAdCallback.onVideoComplete();
        loader.rewardedAdCallback.onUserEarnedReward(rewardItem);
        Log.d("RewardedCustomEvent", "The rewarded ad was shown.");
    }
}
