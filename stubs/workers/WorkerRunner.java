// Compile-time stand-in for WorkManager's WorkerWrapper (its future, work spec, foreground updater,
// context and worker), under the name app/executor/TaskRunnable.java's kind 3 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package workers;

import android.content.Context;
import androidx.work.ForegroundUpdater;
import androidx.work.ListenableWorker;
import futures.ListenableCompleter;

/** Stand-in for the worker wrapper. */
public class WorkerRunner {
    public static final String TAG = "WorkerWrapper";

    public ListenableCompleter future;
    public WorkSpec workSpec;
    public ForegroundUpdater foregroundUpdater;
    public Context context;
    public ListenableWorker worker;

    private WorkerRunner() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    /** Stand-in for the work spec and its worker class name. */
    public static class WorkSpec {
        public String workerClassName;
    }
}
