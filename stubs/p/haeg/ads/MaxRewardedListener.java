// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an AppLovin MAX ad handler that checks nothing.
package p.haeg.ads;

import com.applovin.mediation.MaxAd;

/** Watches an AppLovin MAX ad; the stand-in checks nothing. */
public class MaxRewardedListener {
    public static void handleLoadedAd(MaxRewardedListener listener, MaxAd ad) {
    }

    public static void handleAdResult(MaxRewardedListener listener, MaxAd ad, Object result) {
    }
}
