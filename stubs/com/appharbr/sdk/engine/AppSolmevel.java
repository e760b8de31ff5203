// Stand-in for the AppHarbr ad-quality SDK, which is not served here: its entry point.
package com.appharbr.sdk.engine;

import android.content.Context;
import android.view.View;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.appharbr.sdk.engine.listeners.AHListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.HashMap;
import p.haeg.ads.AdEventListener;
import p.haeg.ads.AdNetworkParams;
import p.haeg.ads.AdTracker;
import p.haeg.ads.AdViewTracker;
import p.haeg.ads.InterstitialLoader;
import p.haeg.ads.LoaderParams;
import p.haeg.ads.NativeAdParams;
import p.haeg.ads.NativeAdWrapper;

/**
 * Registers ads for verification and answers whether to block them. The stand-in hands each ad to
 * the SDK's wrapper of its format (p.haeg.ads), which records its events, and verifies nothing:
 * every ad's state is [AdStateResult.UNKNOWN], so none is blocked.
 */
public final class AppSolmevel {
    private AppSolmevel() {}

    /** The interstitial wrapper of each registered interstitial. */
    private static final Map<Object, InterstitialLoader> interstitials = new HashMap<>();

    /** False: the stand-in is never initialised. */
    public static boolean isInitialized() {
        return false;
    }

    /**
     * Starts the SDK with the app's key, whether ads play muted and how long (seconds; 0 for no
     * limit) an interstitial may show. The stand-in keeps nothing and stays uninitialised.
     */
    public static void initialize(Context context, String apiKey, boolean muteAd, int interstitialTimeLimitSeconds) {}

    /** Hands the banner view to an [AdViewTracker], which records its load and show. */
    public static void addBannerView(AdSdk adSdk, View adView, AHListener listener) {
        AdEventListener adInfo = new AdEventListener(adSdk, adView, AdFormat.BANNER);
        new AdViewTracker(new AdNetworkParams(null, adInfo, adView, null, listener, null, false)).trackAdView(new WeakReference<>(adView));
    }

    /**
     * Registers [interstitialAd] and gives the callback to load it with: an [InterstitialLoader]'s,
     * which records the ad's events and hands its load result on to [loadCallback].
     */
    public static synchronized InterstitialAdLoadCallback addInterstitial(AdSdk adSdk, Object interstitialAd, InterstitialAdLoadCallback loadCallback) {
        InterstitialLoader loader = new InterstitialLoader(new LoaderParams(loadCallback));
        interstitials.put(interstitialAd, loader);
        return (InterstitialAdLoadCallback) loader.getContent();
    }

    public static void removeBannerView(View adView) {}

    public static AdResult getInterstitialResult(Object interstitialAd) {
        return unverified();
    }

    /** Releases the wrapper of [interstitialAd]. */
    public static synchronized void removeInterstitial(Object interstitialAd) {
        InterstitialLoader loader = interstitials.remove(interstitialAd);
        if (loader != null) loader.releaseResources();
    }

    /** Hands the native ad to a [NativeAdWrapper] (its load) and lets it show (its show). */
    public static AdResult shouldBlockNativeAd(AdSdk adSdk, Object nativeAd, String placementId) {
        new NativeAdWrapper(adSdk, new AdEventListener(adSdk, nativeAd, AdFormat.NATIVE, placementId), new NativeAdParams()).onAdLoaded(nativeAd);
        AdTracker.record(AdFormat.NATIVE, "show");
        return unverified();
    }

    private static AdResult unverified() {
        return new AdResult(AdStateResult.UNKNOWN, new AdBlockReason[0]);
    }
}
