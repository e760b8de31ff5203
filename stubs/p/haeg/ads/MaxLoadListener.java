// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: an AppLovin MAX load handler that checks nothing.
package p.haeg.ads;

import com.applovin.mediation.MaxAd;

/** Watches an AppLovin MAX ad load; the stand-in checks nothing. */
public class MaxLoadListener {
    public static void handleAdResult(MaxLoadListener listener, MaxAd ad, Object result) {
    }
}
