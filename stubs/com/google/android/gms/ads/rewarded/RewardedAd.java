// Stand-in for the Google Mobile Ads SDK, which is not served here: a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad; every load answers with a placeholder ad. */
public abstract class RewardedAd {
    /** What a placeholder rewarded ad grants once closed. */
    public static final RewardItem REWARD = new RewardItem() {
        @Override public String getType() { return "reward"; }
        @Override public int getAmount() { return 1; }
    };
    private FullScreenContentCallback fullScreenContentCallback;

    /** Loads an ad for [adUnitId]; [callback] gets a placeholder ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        PlaceholderAd.answer(callback, new RewardedAd() {
            @Override public void show(Activity activity, OnUserEarnedRewardListener listener) {
                PlaceholderAd.show(activity, ((RewardedAd) this).fullScreenContentCallback, () -> listener.onUserEarnedReward(REWARD));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
