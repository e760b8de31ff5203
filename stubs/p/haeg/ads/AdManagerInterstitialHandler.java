// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an Ad Manager interstitial handler that checks nothing.
package p.haeg.ads;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/** Watches an Ad Manager interstitial; the stand-in checks nothing. */
public class AdManagerInterstitialHandler {
    public static void handleLoadedAd(AdManagerInterstitialHandler handler, AdManagerInterstitialAd ad) {
    }

    public static void handleAdResult(AdManagerInterstitialHandler handler, AdManagerInterstitialAd ad, Object result) {
    }

    public static void handleRelease(AdManagerInterstitialHandler handler) {
    }
}
