// Stand-in for the AppHarbr SDK, which is not served here: an ad handler.
package p.haeg.ads;

/** An ad handler. */
public class u0_2 {
    /** Takes [ad] loaded for [unitId] into [handler]; the stand-in checks nothing. */
    public static void o(u0_2 handler, ve_2 ad, String unitId) {
    }
}
