// Stand-in for the AppHarbr SDK, which is not served here: its rule scheduler.
package p.haeg.ads;

/** Its rule scheduler. */
public class u_2 {
    /** The delay before the next check after [delayMs]; the stand-in keeps it. */
    public static long a(long delayMs) {
        return delayMs;
    }

    /** Told that a wait was interrupted; the stand-in ignores it. */
    public static void a(InterruptedException e) {
    }

    /** Applies [rule]; the stand-in keeps none. */
    public static void a(s_2 rule) {
    }

    /** Told that a wait was interrupted. */
    public interface a_2 {
        void a(InterruptedException e);
    }

    /** Gives the delay before the next check. */
    public interface b_2 {
        long a(long delayMs);
    }

    /** Takes a rule. */
    public interface c_2 {
        void a(s_2 rule);
    }
}
