// Compile-time stand-in for WorkManager's constraint listening job, under the name
// app/executor/TaskRunnable.java's kind 1 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package jobs;

/** Stand-in for the job. */
public class ServiceProxy {
    private ServiceProxy() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
