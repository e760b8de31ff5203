// Stand-in for the Google Mobile Ads SDK, which is not served here: a rewarded interstitial ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded interstitial ad; a load ends in "no fill", so the stand-in SDK makes none. */
public abstract class RewardedInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Loads an ad for [adUnitId]; [callback] is told on the main thread that none was found. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        NoFill.answer(callback);
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
