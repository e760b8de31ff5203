/*
 * Relays full-screen ad lifecycle events from the Google Mobile Ads SDK to the mediation callback
 * of the loader that created this listener. Each loader builds one in onAdLoaded and attaches it
 * to the loaded ad only after storing the callback returned by onSuccess, so the callback fields
 * read here are set before any event arrives. The int kind decides which loader type the stored
 * callback is cast to on every event, and a kind that does not match the object passed in throws
 * ClassCastException at the first event.
 */
package com.pelririx.Adaptor;

import com.tordato.countryradios.R;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

// kind 0 serves RewardedCustomEventLoader, any other kind InterstitialCustomEventLoader
public final class FullScreenAdListener extends FullScreenContentCallback {
    /**
     * Only 0 is tested; every other value, including the 1 the interstitial loader passes, takes
     * the default branch.
     */
    private final int kind;
    /**
     * Typed as the common base AdLoadCallback so one field can hold either loader; each handler
     * casts it back according to kind.
     */
    private final AdLoadCallback callback;

    public FullScreenAdListener(AdLoadCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            // On close, the rewarded branch also re-enables the rewarded button on the loader's
            // activity, where that activity has one.
            case 0: {
                RewardedCustomEventLoader rewardedCustomEventLoader = (RewardedCustomEventLoader) callback;
                rewardedCustomEventLoader.rewardedAdCallback.onAdClosed();
                View rewardedButton = rewardedCustomEventLoader.activity.findViewById(R.id.rewarded_button);
                if (rewardedButton != null) rewardedButton.setEnabled(true);
            } break;
            default: {
                // Called when ad is dismissed.
                InterstitialCustomEventLoader interstitialCustomEventLoader = (InterstitialCustomEventLoader) callback;
                interstitialCustomEventLoader.interstitialAdCallback.onAdClosed();
            } break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError errorMessage) {
        switch (kind) {
            case 0: {
                RewardedCustomEventLoader rewardedCustomEventLoader = (RewardedCustomEventLoader) callback;
                // The toast uses the configuration's context rather than the loader's activity
                // field; loadAd sets that field from the same configuration context.
                Toast.makeText(rewardedCustomEventLoader.mediationRewardedAdConfiguration.getContext(), "Failed to show interstitial: " + errorMessage, Toast.LENGTH_LONG).show();
                Log.d("RewardedCustomEvent", String.valueOf(errorMessage));
                // The AdError object itself is forwarded, not only the string form written to the
                // log above.
                rewardedCustomEventLoader.rewardedAdCallback.onAdFailedToShow(errorMessage);
                // Make the button clickable.
                View rewardedButton = rewardedCustomEventLoader.activity.findViewById(R.id.rewarded_button);
                if (rewardedButton != null) rewardedButton.setEnabled(true);
            } break;
            default: {
                // Called when fullscreen content failed to show.
                InterstitialCustomEventLoader interstitialCustomEventLoader = (InterstitialCustomEventLoader) callback;
                Toast.makeText(interstitialCustomEventLoader.mediationInterstitialAdConfiguration.getContext(), "Failed to show interstitial: " + errorMessage, Toast.LENGTH_SHORT).show();
                Log.d("InterstitialCustomEvent", "Failed to show interstitial: " + errorMessage);
                interstitialCustomEventLoader.interstitialAdCallback.onAdFailedToShow(errorMessage);
            } break;
        }
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0: {
                // For rewarded ads the opened, video-start and impression reports are sent in that
                // order, all at the moment the SDK shows the content.
                Log.w("InterstitialCustomEvent", "Ad showed fullscreen content.");
                RewardedCustomEventLoader rewardedCustomEventLoader = (RewardedCustomEventLoader) callback;
                rewardedCustomEventLoader.rewardedAdCallback.onAdOpened();
                rewardedCustomEventLoader.rewardedAdCallback.onVideoStart();
                rewardedCustomEventLoader.rewardedAdCallback.reportAdImpression();
            } break;
            default: {
                Log.w("InterstitialCustomEvent", "Ad showed fullscreen content.");
                InterstitialCustomEventLoader interstitialCustomEventLoader = (InterstitialCustomEventLoader) callback;
                // Interstitials get no onVideoStart; only opened and impression are reported.
                interstitialCustomEventLoader.interstitialAdCallback.onAdOpened();
                interstitialCustomEventLoader.interstitialAdCallback.reportAdImpression();
            } break;
        }
    }

    @Override
    public void onAdClicked() {
        // Rewarded clicks go only to rewardedAdCallback; the base-class handler is not called on
        // that branch.
        switch(kind) {
            case 0: {
                ((RewardedCustomEventLoader) callback).rewardedAdCallback.reportAdClicked();
            } break;
            default: {
                // Interstitial clicks reach the base class handler and are forwarded to
                // interstitialAdCallback.
                super.onAdClicked();
                ((InterstitialCustomEventLoader) callback).interstitialAdCallback.reportAdClicked();
            } break;
        }
    }

}
