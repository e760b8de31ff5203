// Stand-in for the AppHarbr SDK, which is not served here: its rule store.
package p.haeg.ads;

/** Its rule store. */
public class v_2 {
    /** Takes [rule]; the stand-in keeps none. */
    public static void a(s_2 rule) {
    }
}
