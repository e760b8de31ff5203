// Stand-in for the Google Mobile Ads SDK, which is not served here: a rewarded interstitial ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded interstitial ad; every load answers with a placeholder ad. */
public abstract class RewardedInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Loads an ad for [adUnitId]; [callback] gets a placeholder ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        PlaceholderAd.answer(callback, new RewardedInterstitialAd() {
            @Override public String getAdUnitId() { return adUnitId; }
            @Override public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
            @Override public void show(Activity activity, OnUserEarnedRewardListener listener) {
                PlaceholderAd.show(activity, getFullScreenContentCallback(), () -> listener.onUserEarnedReward(RewardedAd.REWARD));
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
