// Stand-in for the ReklamUp AdMob adapter, which is not served here: its interstitial adapter.
package com.reklamup.ads.admob;

import com.google.android.gms.ads.mediation.Adapter;
import android.util.Log;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * Loads ReklamUp interstitial ads in AdMob mediation. The app's listeners keep the loaded ad and the
 * mediation callback in its fields.
 */
public final class AdmobCustomEventInterstitial extends Adapter {
    /** The loaded interstitial, cleared once shown. */
    public InterstitialAd f;

    /** The callback mediation returned for the loaded interstitial. */
    public MediationInterstitialAdCallback g;

    /** Logs [message] under the adapter's tag. */
    public static void a(String message) {
        Log.d("AdmobCustomEventInterstitial", message);
    }
}
