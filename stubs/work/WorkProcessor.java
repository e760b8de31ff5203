// Compile-time stand-in for WorkManager's Processor (its lock and running work), under the name
// app/executor/TaskRunnable.java's kind 1 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package work;

/** Stand-in for the processor. */
public class WorkProcessor {
    public Object lock;

    private WorkProcessor() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public ServiceEntry getRunningEntry(String workSpecId) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
