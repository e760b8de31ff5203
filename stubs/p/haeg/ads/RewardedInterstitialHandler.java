// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a rewarded ad handler that checks nothing.
package p.haeg.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** Watches a rewarded ad; the stand-in checks nothing. */
public class RewardedInterstitialHandler {
    public static void handleLoadedAd(RewardedInterstitialHandler handler, RewardedAd ad) {
    }

    public static void handleShownAd(RewardedInterstitialHandler handler, RewardedAd ad) {
    }

    public static void handleAdResult(RewardedInterstitialHandler handler, RewardedAd ad, Object result) {
    }
}
