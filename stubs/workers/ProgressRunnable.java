// Compile-time stand-in for WorkManager's foreground update task, under the name
// app/executor/TaskRunnable.java's kind 3 builds;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package workers;

import android.content.Context;
import androidx.work.ForegroundInfo;
import futures.ListenableCompleter;
import java.util.UUID;

/** Stand-in for the update task. */
public class ProgressRunnable implements Runnable {
    public ProgressRunnable(WorkManagerImpl updater, ListenableCompleter future, UUID id, ForegroundInfo info, Context context, int kind) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
