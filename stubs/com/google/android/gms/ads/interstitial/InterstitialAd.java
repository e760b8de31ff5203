// Stand-in for the Google Mobile Ads SDK, which is not served here: an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** An interstitial ad; every load answers with a placeholder ad. */
public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    /** Loads an ad for [adUnitId]; [callback] gets a placeholder ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        PlaceholderAd.logRequest("Interstitial", request);
        PlaceholderAd.answer(callback, new InterstitialAd() {
            @Override public String getAdUnitId() { return adUnitId; }
            @Override public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
            @Override public void show(Activity activity) { PlaceholderAd.show(activity, getFullScreenContentCallback(), null); }
        });
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public abstract void show(Activity activity);
}
