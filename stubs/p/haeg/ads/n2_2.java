// Stand-in for the AppHarbr SDK, which is not served here: its internal state.
package p.haeg.ads;

/** Its internal state. */
public class n2_2 {
    /** Refreshes the state; the stand-in has none. */
    public static void t() {
    }
}
