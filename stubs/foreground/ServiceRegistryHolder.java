// Compile-time stand-in for WorkManager's SystemForegroundDispatcher (its work manager, lock,
// tracked specs and constraints tracker), under the name app/executor/TaskRunnable.java's kind 1
// uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package foreground;

import java.util.Map;
import work.WorkProcessor;

/** Stand-in for the foreground dispatcher. */
public class ServiceRegistryHolder {
    public WorkManager workManager;
    public Object lock;
    public Map<Object, Object> entriesById;
    public Map<Object, Object> trackedById;
    public Object constraintsTracker;
    public Object taskExecutor;

    private ServiceRegistryHolder() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    /** Stand-in for the work manager and its processor. */
    public static class WorkManager {
        public WorkProcessor processor;
    }
}
