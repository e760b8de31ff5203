// Stand-in for the AppHarbr SDK, which is not served here: an internal ad check.
package p.haeg.ads;

/** An internal ad check. */
public class qm {
    /** Checks [ad] of [adapter] for [unitId]; the stand-in checks nothing. */
    public static void a(j8_2 adapter, String unitId, k_2 ad) {
    }
}
