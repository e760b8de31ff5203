// Stand-in for the AppHarbr SDK, which is not served here: its AppLovin ad handler.
package p.haeg.w;

import com.applovin.mediation.MaxAd;
import p.haeg.ads.ve_2;

/** Its AppLovin ad handler. */
public class ee_2$a {
    /** Takes [maxAd] with [ad] into [handler]; the stand-in checks nothing. */
    public static void c(ee_2$a handler, ve_2 ad, MaxAd maxAd) {
    }
}
