/*
 * Loads a Google Mobile Ads interstitial for a mediation custom event and hands it back to the
 * mediation layer as a MediationInterstitialAd. loadAd reads the ad unit id from the server
 * parameter "parameter", fails at once with error code 101 when it is empty, and otherwise starts
 * InterstitialAd.load with this object as the load callback. On success the loader stores the ad,
 * obtains interstitialAdCallback from onSuccess and attaches a FullScreenAdListener of kind 1 for
 * later show events; showAd then displays the stored ad.
 */
package com.pelririx.Adaptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class InterstitialCustomEventLoader extends InterstitialAdLoadCallback implements MediationInterstitialAd {
    private static final String TAG = "InterstitialCustomEvent";

    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
            mediationAdLoadCallback;

     /**
      * Package-private so FullScreenAdListener can reach its context for toasts.
      */
     final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration;

    private InterstitialAd interstitialad;
    /**
     * Null until onAdLoaded, which sets it before attaching the listener that reads it.
     */
    MediationInterstitialAdCallback interstitialAdCallback;

    public InterstitialCustomEventLoader(
            @NonNull MediationInterstitialAdConfiguration configuration,
            @NonNull
                    MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                    callback) {
        this.mediationInterstitialAdConfiguration = configuration;
        this.mediationAdLoadCallback = callback;
    }

    /**
     * Returned through onFailure when the server parameter holds no ad unit id.
     */
    public static AdError createCustomEventNoAdIdError() {
        return new AdError(
                101,
                "Ad unit id is empty",
                "Custom Event");
    }
    public AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        return builder.build();
    }

    public void loadAd() {
        Log.i(TAG, "Begin loading interstitial ad.");
        String outlierId = mediationInterstitialAdConfiguration.getServerParameters().getString("parameter");
        if (TextUtils.isEmpty(outlierId)) {
            mediationAdLoadCallback.onFailure(createCustomEventNoAdIdError());
            return;
        }
        Log.d(TAG, "Received server parameter." + outlierId);

       Log.i(TAG, "start fetching interstitial ad.");
        InterstitialAd.load(mediationInterstitialAdConfiguration.getContext(), outlierId, createAdRequest(),this);

    }
    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        Log.w(TAG, "Received the interstitial ad.");
        this.interstitialad = ad;
        // onSuccess hands this object to the mediation layer and returns the callback used to
        // report later events.
        interstitialAdCallback = mediationAdLoadCallback.onSuccess(this);
        interstitialad.setFullScreenContentCallback(new FullScreenAdListener(this, 1));
    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        Log.e(TAG, "Failed to fetch the interstitial ad.");
        mediationAdLoadCallback.onFailure(error);
    }

    @Override
    public void showAd(@NonNull Context context) {
        Log.w("Custom event", "The interstitial ad was shown.");
        // Nothing happens when no ad has loaded; the ad is shown on the configuration's context
        // cast to Activity, not on the context passed in.
        if (interstitialad != null) {
            interstitialad.show((Activity) mediationInterstitialAdConfiguration.getContext());
        }
    }
}
