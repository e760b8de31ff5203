// Stand-in for the AppHarbr SDK, which is not served here: its rewarded ad handler.
package p.haeg.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** Its rewarded ad handler. */
public class qb_2 {
    /** Takes [ad] loaded for [unitId] into [handler]; the stand-in checks nothing. */
    public static void r(qb_2 handler, RewardedAd ad, String unitId) {
    }
}
