/*
 * Loads a Google Mobile Ads rewarded ad for a mediation custom event and presents it to the
 * mediation layer as a MediationRewardedAd. loadAd takes the ad unit id from the server parameter
 * "parameter", records the configuration context as an Activity, and starts RewardedAd.load with
 * this object as the callback. On load it stores rewardedAdCallback from onSuccess and attaches a
 * FullScreenAdListener of kind 0; showAd then shows the ad with a RewardEarnedListener. A failed
 * load, like a rewarded dismissal or show failure, re-enables the rewarded_button view when
 * present.
 */
package com.pelririx.Adaptor;

import com.tordato.countryradios.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedCustomEventLoader extends RewardedAdLoadCallback implements MediationRewardedAd {
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
            mediationAdLoadCallback;
    private static final String TAG = "RewardedCustomEvent";

    final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;
    MediationRewardedAdCallback rewardedAdCallback;
    /**
     * Set in loadAd from the configuration context, which must be an Activity or the cast throws;
     * FullScreenAdListener and onAdFailedToLoad use it to find the rewarded button.
     */
    Activity activity;

    private RewardedAd rewardedAd;

    public RewardedCustomEventLoader(
            @NonNull MediationRewardedAdConfiguration configuration,
            @NonNull
                    MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                    callback) {
        this.mediationRewardedAdConfiguration = configuration;
        this.mediationAdLoadCallback = callback;

    }

    public void loadAd() {

        Log.i(TAG, "Begin loading rewarded ad.");
        String adUnitId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
        if (TextUtils.isEmpty(adUnitId)) {
            // An empty id fails with a string message and returns before activity is set.
            mediationAdLoadCallback.onFailure("Ad unit id is empty");
            return;
        }
        activity = (Activity) mediationRewardedAdConfiguration.getContext();
        Log.d(TAG,"Received server parameter.");
        Log.d(TAG, adUnitId);
        Log.i(TAG, "Start fetching rewarded ad.");
        RewardedAd.load(mediationRewardedAdConfiguration.getContext(), adUnitId, new AdRequest.Builder().build(), this);
    }
    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        Log.d(TAG, "Received the ad.");
        rewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
        this.rewardedAd = ad;
        ad.setFullScreenContentCallback(new FullScreenAdListener(this, 0));
    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        Log.e(TAG, "Failed to fetch the rewarded ad.");
        mediationAdLoadCallback.onFailure("Failed to fetch the rewarded ad.");
        // findViewById returns null when the activity has no rewarded_button view, so the button
        // is only touched when it exists.
        if (activity.findViewById(R.id.rewarded_button) != null) {
            activity.findViewById(R.id.rewarded_button).setEnabled(true);
        }
    }
    @Override
    public void showAd(Context context) {
       // A non-Activity context reports a show failure through rewardedAdCallback, which is set
       // only after a successful load.
       if (!(context instanceof Activity)) {
          String message = "The rewarded ad failed to show.";
            rewardedAdCallback.onAdFailedToShow(message);
            Log.d(TAG,message);
            return;
        }
        Activity mActivity = (Activity) context;
        if (rewardedAd != null) {
           Log.d(TAG, String.valueOf(mActivity));
            rewardedAd.show(mActivity, new RewardEarnedListener(this,mActivity));
        }
    }
}
