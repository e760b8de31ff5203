/*
 * Wraps an AdMob interstitial load so the SDK sees load and show events before the app does. The
 * app's load callback arrives in the params payload and is kept in adLoadCallback, while
 * getContent hands out the SDK's own InterstitialLoadListener in its place. After a load, the ad's
 * original full-screen callback is saved in contentCallback and fullScreenListener is installed to
 * forward events to it. releaseResources puts the saved callback back on the ad and drops both app
 * callbacks.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.Reference;

public class InterstitialLoader extends BaseAdLoader<InterstitialAd> {
    public FullScreenContentCallback contentCallback;
    /**
     * Created during field initialisation, before the constructor body runs, and returned by
     * getContent.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialLoadListener(this);
    public final FullScreenContentCallback fullScreenListener = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // On dismissal load is called first, then the app is notified, and finally this
            // listener is detached from the ad so later events stop reaching it.
            InterstitialLoader.this.load();
            FullScreenContentCallback fullScreenContentCallback = InterstitialLoader.this.contentCallback;
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
            if (InterstitialLoader.this.adRef != null && InterstitialLoader.this.adRef.get() != null) {
                ((InterstitialAd) InterstitialLoader.this.adRef.get()).setFullScreenContentCallback(null);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
            // Show failures are forwarded and the listener is detached, but unlike dismissal load
            // is not called.
            super.onAdFailedToShowFullScreenContent(error);
            FullScreenContentCallback fullScreenContentCallback = InterstitialLoader.this.contentCallback;
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(error);
            }
            if (InterstitialLoader.this.adRef != null && InterstitialLoader.this.adRef.get() != null) {
                ((InterstitialAd) InterstitialLoader.this.adRef.get()).setFullScreenContentCallback(null);
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            FullScreenContentCallback fullScreenContentCallback = InterstitialLoader.this.contentCallback;
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdImpression();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // The listener holder is told first and the holder is bound to the current ad before
            // the app callback sees the show.
            InterstitialLoader.this.listenerHolder.onShown();
            if (InterstitialLoader.this.adHolder != null && InterstitialLoader.this.adRef.get() != null) {
                InterstitialLoader.this.adHolder.bindRef(InterstitialLoader.this.adRef.get());
            }
            FullScreenContentCallback fullScreenContentCallback = InterstitialLoader.this.contentCallback;
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        }
    };
    public InterstitialAdLoadCallback adLoadCallback;

    @Override
    @Nullable
    public Object getContent() {
        return this.loadCallback;
    }

    @Override
    public void onReset() {
    }

    @NonNull
    public AdEventListener createAdInfo(InterstitialAd interstitialAd, String str, Object obj) {
        return new AdEventListener(AdSdk.ADMOB, interstitialAd, AdFormat.INTERSTITIAL, interstitialAd.getAdUnitId());
    }

    public InterstitialLoader(@NonNull LoaderParams params) {
        super(params);
        // The payload is cast, so one that is not an InterstitialAdLoadCallback fails here; init
        // runs only after adLoadCallback is set.
        this.adLoadCallback = (InterstitialAdLoadCallback) params.getPayload();
        init();
    }

    @Override
    public void attachCallback() {
        Reference<InterstitialAd> reference = this.adRef;
        // The listener is attached only while an ad is still referenced and a holder exists;
        // otherwise the ad keeps the callback it already had.
        if (reference != null && reference.get() != null && this.adHolder != null) {
            this.adRef.get().setFullScreenContentCallback(this.fullScreenListener);
        }
    }

    @Override
    public void releaseResources() {
        Reference<InterstitialAd> reference = this.adRef;
        if (reference != null && reference.get() != null && this.adHolder != null) {
            // The app's callback is put back on the ad before contentCallback is cleared, so the
            // ad reports to the app directly again.
            this.adRef.get().setFullScreenContentCallback(this.contentCallback);
        }
        this.contentCallback = null;
        super.releaseResources();
        // Cleared after the base release, so a load result arriving later finds it null and is not
        // forwarded.
        this.adLoadCallback = null;
    }
}
