// Compile-time stand-in for WorkManager's work spec id lookup, under the name
// app/executor/TaskRunnable.java's kind 1 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package work;

import app.json.RegistryEntry;

/** Stand-in for the id lookup. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object keyOf(RegistryEntry entry) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
