// Stand-in for the AppHarbr SDK, which is not served here: an ad handler.
package p.haeg.ads;

/** An ad handler. */
public class ya_2 {
    /** Takes [ad] loaded for [unitId] into [handler]; the stand-in checks nothing. */
    public static void p(ya_2 handler, ve_2 ad, String unitId) {
    }
}
