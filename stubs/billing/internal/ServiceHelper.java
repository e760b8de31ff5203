// Compile-time stand-in for an ad SDK's blocking loader that app/executor/TaskRunnable.java's
// kind 24 runs before it opens a latch. The code names it billing.ServiceHelper, which the app's
// Kotlin code already holds as a type alias that Java can't see, so the file imports this one;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package billing.internal;

/** Stand-in for the loader and its result. */
public class ServiceHelper {
    public Object result;

    private ServiceHelper() {
        throw new UnsupportedOperationException("ad SDK internal: not reachable from the app");
    }

    public Object load() {
        throw new UnsupportedOperationException("ad SDK internal: not reachable from the app");
    }
}
