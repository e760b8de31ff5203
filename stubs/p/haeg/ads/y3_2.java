// Stand-in for the AppHarbr SDK, which is not served here: its task runner.
package p.haeg.ads;

/** Its task runner. */
public class y3_2 {
    /** A task it runs. */
    public interface a_2 {
        void run();
    }
}
