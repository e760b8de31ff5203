// Compile-time stand-in for WorkManager's foreground updater implementation and its task
// executor, under the name app/executor/TaskRunnable.java's kind 3 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package workers;

import java.util.concurrent.Executor;

/** Stand-in for the foreground updater. */
public class WorkManagerImpl {
    public Executor taskExecutor;

    private WorkManagerImpl() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
