// Compile-time stand-in for AppCompat's ActivityRecreator (its reflected stop methods), under the
// name app/executor/TaskRunnable.java's kind 8 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package recreation;

import java.lang.reflect.Method;

/** Stand-in for the recreator. */
public final class ActivityRecreator {
    public static final Method performStopWithReason = null;
    public static final Method performStop = null;

    private ActivityRecreator() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
