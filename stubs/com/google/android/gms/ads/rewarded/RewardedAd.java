// Stand-in for the Google Mobile Ads SDK, which is not served here: a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad; a load ends in "no fill", so the stand-in SDK makes none. */
public abstract class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Loads an ad for [adUnitId]; [callback] is told on the main thread that none was found. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        NoFill.answer(callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
