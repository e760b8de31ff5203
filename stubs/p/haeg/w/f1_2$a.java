// Stand-in for the AppHarbr SDK, which is not served here: its AdMob rewarded ad handler.
package p.haeg.w;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** Its AdMob rewarded ad handler. */
public class f1_2$a {
    /** Takes [ad] loaded for [unitId] into [handler]; the stand-in checks nothing. */
    public static void a(f1_2$a handler, RewardedAd ad, String unitId) {
    }
}
