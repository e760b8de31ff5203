// Compile-time stand-in for WorkManager's running work wrapper and its work spec, under the name
// app/executor/TaskRunnable.java's kind 1 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package work;

import app.json.RegistryEntry;

/** Stand-in for the running work. */
public class ServiceEntry {
    public RegistryEntry entry;

    private ServiceEntry() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
