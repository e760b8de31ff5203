// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an AdMob interstitial handler that checks nothing.
package p.haeg.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Watches an AdMob interstitial; the stand-in checks nothing. */
public class InterstitialResultListener {
    public static void handleLoadedAd(InterstitialResultListener listener, InterstitialAd ad) {
    }

    public static void handleAdResult(InterstitialResultListener listener, InterstitialAd ad, Object result) {
    }
}
