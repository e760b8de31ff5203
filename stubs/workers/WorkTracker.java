// Compile-time stand-in for WorkManager's work-timer entry (its lock and release), under the name
// app/executor/TaskRunnable.java's kind 2 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package workers;

/** Stand-in for the tracker. */
public class WorkTracker {
    public Object lock;

    private WorkTracker() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public void release() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
