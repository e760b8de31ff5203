// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: thread ordering.
package p.haeg.ads;

/** Orders threads for the SDK. */
public final class ThreadStateHelper {
    /** Puts target before any other thread; other threads keep their order. */
    public static int compareThreads(Thread target, Thread first, Thread second) {
        if (first == second) {
            return 0;
        }
        return first == target ? -1 : second == target ? 1 : 0;
    }
}
