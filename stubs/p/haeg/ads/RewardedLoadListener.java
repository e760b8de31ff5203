// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a rewarded load handler that checks nothing.
package p.haeg.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** Watches a rewarded ad load; the stand-in checks nothing. */
public class RewardedLoadListener {
    public static void handleAdResult(RewardedLoadListener listener, RewardedAd ad, Object result) {
    }
}
