// Stand-in for the ReklamUp AdMob adapter, which is not served here: its rewarded adapter.
package com.reklamup.ads.admob;

import com.google.android.gms.ads.mediation.Adapter;
import android.util.Log;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * Loads ReklamUp rewarded ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class AdmobCustomEventRewarded extends Adapter {
    /** The loaded rewarded ad. */
    public RewardedAd f;

    /** The loaded rewarded interstitial ad. */
    public RewardedInterstitialAd g;

    /** The callback mediation returned for the loaded ad. */
    public MediationRewardedAdCallback h;

    /** Logs [message] under the adapter's tag. */
    public static void a(String message) {
        Log.d("AdmobCustomEventRewarded", message);
    }
}
