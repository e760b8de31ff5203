// Compile-time stand-in for Guava's Preconditions.checkState and MoreObjects.toStringHelper, under
// the name app/executor/TaskRunnable.java's kind 21 uses (Guava is not on the class path here);
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package checks;

import strings.SampleWindow;

/** Stand-in for the checks. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void checkState(boolean expression, String template, Object argument) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public static SampleWindow toStringHelper(Object self) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
