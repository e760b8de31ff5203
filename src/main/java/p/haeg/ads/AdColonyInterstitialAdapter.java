/*
 * Sits between the ad network's interstitial callbacks and the app's own listener. The SDK is
 * handed adColonyListener through getAdListener. Most callbacks run the base listener behaviour,
 * update the ad tracker where relevant, then forward the same arguments to the app listener taken
 * from the mediator params. Opening an ad clears pending state and builds a fresh tracker bound to
 * that ad, which later click and close callbacks report to. Every forward is guarded because the
 * app listener may be null.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.appharbr.sdk.engine.mediators.adcolony.interstitial.AdColonyInterstitialWrapper;

public class AdColonyInterstitialAdapter extends MediatorAdapter<AdColonyInterstitialWrapper> {

    /**
     * Cast from the mediator params in the constructor; when null, events are still tracked but
     * not forwarded.
     */
    public final AdColonyInterstitialListener listener;

    @Override
    @Nullable
    public Object getAdListener() {
        // Returns the wrapping listener, not listener, so events pass through tracking before
        // reaching the app.
        return adColonyListener;
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdEnd() {

    }

    /**
     * listener is read only inside the callbacks, so it is assigned by the time one fires after
     * construction.
     */
    public final AdColonyInterstitialListener adColonyListener = new AdColonyInterstitialListener() {
        @Override
        public void onAudioStarted(AdColonyInterstitial ad) {
            super.onAudioStarted(ad);
            if (listener != null) {
                listener.onAudioStarted(ad);
            }
        }

        @Override
        public void onAudioStopped(AdColonyInterstitial ad) {
            super.onAudioStopped(ad);
            if (listener != null) {
                listener.onAudioStopped(ad);
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            super.onClicked(ad);
            // adTracker is created in onOpened; a click arriving before any open reaches the app
            // but is not tracked.
            if (adTracker != null) {
                adTracker.onAdClicked();
            }
            if (listener != null) {
                listener.onClicked(ad);
            }

        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            super.onClosed(ad);
            if (adTracker != null) {
                adTracker.onAdClosed();
                // The close is reported before tracking stops; the next onOpened replaces this
                // tracker with a new one.
                adTracker.onStop();
            }
            if (listener != null) {
                listener.onClosed(ad);
            }

        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            super.onExpiring(ad);
            if (listener != null) {
                listener.onExpiring(ad);
            }
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
            super.onIAPEvent(ad, product_id, engagement_type);
            if (listener != null) {
                listener.onIAPEvent(ad, product_id, engagement_type);
            }
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            super.onLeftApplication(ad);
            if (listener != null) {
                listener.onLeftApplication(ad);
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            super.onOpened(ad);
            // Pending state is cleared before the tracker for this impression is built;
            // buildAdInfo ignores its last two arguments, so nulls are passed.
            clearPending();
            adTracker = new AdColonyInterstitialTracker(new AdNetworkParams(
                    mediationConfig,
                    buildAdInfo(adReference.get(), null, null),
                    ad,
                    adOptions,
                    ahListener,
                    null,
                    inAppBidding
            ));
            // The tracker is bound to the ad before the app listener hears of the open.
            adTracker.attachAd(ad);
            if (listener != null) {
                listener.onOpened(ad);
            }
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            if (listener != null) {
                listener.onRequestFilled(ad);
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            if (listener != null) {
                listener.onRequestNotFilled(zone);
            }
        }
    };

    public AdColonyInterstitialAdapter(@NonNull MediatorParams params) {
        super(params);
        // A listener of another type throws ClassCastException here; a null listener passes
        // through and disables forwarding.
        listener = (AdColonyInterstitialListener) params.getListener();
        init();
    }

    @NonNull
    public AdEventListener buildAdInfo(AdColonyInterstitialWrapper originalAd, String adUnit, Object optionalArgs) {
        // adUnit and optionalArgs are ignored; the event data holds only the SDK, the wrapper and
        // the interstitial format.
        return new AdEventListener(AdSdk.ADCOLONY, originalAd, AdFormat.INTERSTITIAL);
    }
}
