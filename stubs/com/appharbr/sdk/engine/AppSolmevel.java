// Stand-in for the AppHarbr ad-quality SDK, which is not served here: its entry point.
package com.appharbr.sdk.engine;

import android.content.Context;
import android.view.View;
import com.appharbr.sdk.engine.listeners.AHListener;

/**
 * Registers ads for verification and answers whether to block them. The stand-in verifies
 * nothing: every ad's state is [AdStateResult.UNKNOWN], so none is blocked.
 */
public final class AppSolmevel {
    private AppSolmevel() {}

    /** False: the stand-in is never initialised. */
    public static boolean isInitialized() {
        return false;
    }

    /**
     * Starts the SDK with the app's key, whether ads play muted and how long (seconds; 0 for no
     * limit) an interstitial may show. The stand-in keeps nothing and stays uninitialised.
     */
    public static void initialize(Context context, String apiKey, boolean muteAd, int interstitialTimeLimitSeconds) {}

    public static void addBannerView(AdSdk adSdk, View adView, AHListener listener) {}

    public static void removeBannerView(View adView) {}

    public static AdResult getInterstitialResult(Object interstitialAd) {
        return unverified();
    }

    public static void removeInterstitial(Object interstitialAd) {}

    public static AdResult shouldBlockNativeAd(AdSdk adSdk, Object nativeAd, String placementId) {
        return unverified();
    }

    private static AdResult unverified() {
        return new AdResult(AdStateResult.UNKNOWN, new AdBlockReason[0]);
    }
}
