// Stand-in for the AppHarbr SDK, which is not served here: an internal ad check and its timer.
package p.haeg.ads;

/** An internal ad check with its timed steps; the stand-in checks and times nothing. */
public class fp {
    /** Checks [ad] of [adapter] for [unitId]. */
    public static void a(j8_2 adapter, String unitId, k_2 ad) {
    }

    /** Hands [event] to [check] at [timeMillis]. */
    public static void d(fp check, long timeMillis, kj event) {
    }

    /** A timed step of the check. */
    public static void h() {
    }

    /** A timed step of the check. */
    public static void i() {
    }

    /** A timed step of the check. */
    public static void j() {
    }
}
