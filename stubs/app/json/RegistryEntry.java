// Compile-time stand-in for WorkManager's WorkSpec (whether it has constraints), under the name
// app/executor/TaskRunnable.java's kind 1 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package app.json;

/** Stand-in for the work spec. */
public class RegistryEntry {
    private RegistryEntry() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public boolean hasConstraints() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
