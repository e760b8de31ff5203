/*
 * Receives AdMob interstitial load results for an InterstitialLoader and feeds them into the
 * loader's tracking and verification path. onAdLoaded posts a PendingTask carrying the ad instead
 * of handling it inline. handleLoaded records the response, builds the loader's ad data, and
 * either stops when canShow returns true or hands the ad to the holder and the app's load callback
 * before attaching the loader's full-screen listener. Load failures go straight to the app
 * callback.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;

import com.appharbr.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialLoader loader;

    /**
     * Static entry point into the private handleLoaded for code outside the instance.
     */
    public static void dispatchLoaded(InterstitialLoadListener interstitialLoadListener, InterstitialAd interstitialAd) {
        interstitialLoadListener.handleLoaded(interstitialAd);
    }

    public InterstitialLoadListener(InterstitialLoader interstitialLoader) {
        this.loader = interstitialLoader;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        ThreadUtils.post(new PendingTask(0, this, interstitialAd));
    }

    private void handleLoaded(InterstitialAd ad) {
        String adapterName;
        this.loader.load();
        if (ad != null) {
            // The mediation adapter class name from the response serves as the network name for
            // tracking.
            adapterName = ad.getResponseInfo().getMediationAdapterClassName();
        } else {
            adapterName = AdSdk.ADMOB.getName();
        }
        String str = adapterName;
        AdEventListener adInfo = this.loader.createAdInfo(this.loader.adRef.get(), null, null);
        AdTracker.trackResponse(ad.getResponseInfo(), adInfo);
        AdTracker.trackLoad(ad, adInfo, str);
        InterstitialLoader interstitialLoader = this.loader;
        interstitialLoader.adData = HolderFactory.INSTANCE.create(interstitialLoader.buildHolder(interstitialLoader.adRef.get(), adInfo, str));
        InterstitialLoader interstitialLoader2 = this.loader;
        // When canShow returns true the method stops here, so neither the holder nor the app
        // callback hears of the load and no full-screen listener is attached.
        if (interstitialLoader2.canShow(interstitialLoader2.adData, AdFormat.INTERSTITIAL)) {
            return;
        }
        this.loader.adHolder = this.loader.adData.getHolder();
        // Without a holder the load is reported as not verified with reason
        // AD_NETWORK_NOT_SUPPORTED; in both branches the app callback below still receives the ad.
        if (this.loader.adHolder != null) {
            this.loader.adHolder.onAdLoaded(this.loader.adRef.get());
        } else {
            this.loader.listenerHolder.reportNotAllowed(this.loader.adRef.get(), AdFormat.INTERSTITIAL, AdSdk.NONE, this.loader.adUnitId, DirectMediationAdNotVerifyReason.AD_NETWORK_NOT_SUPPORTED, null, this.loader.verificationListener);
        }
        if (this.loader.adLoadCallback != null) {
            this.loader.adLoadCallback.onAdLoaded(ad);
        }
        // The ad's existing full-screen callback is saved before attachCallback installs the
        // loader's listener, which forwards each event back to it.
        this.loader.contentCallback = ad.getFullScreenContentCallback();
        this.loader.attachCallback();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        if (this.loader.adLoadCallback != null) {
            this.loader.adLoadCallback.onAdFailedToLoad(error);
        }
    }
}
