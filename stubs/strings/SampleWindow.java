// Compile-time stand-in for Guava's ToStringHelper (its last value holder), under the name
// app/executor/TaskRunnable.java's kind 21 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package strings;

/** Stand-in for the string helper. */
public class SampleWindow {
    public Object tail;

    private SampleWindow() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
