// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its background scheduler.
package p.haeg.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's work on one background thread. */
public final class TaskScheduler2 {
    private static final TaskScheduler2 INSTANCE = new TaskScheduler2();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ad-quality");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskScheduler2 getInstance() {
        return INSTANCE;
    }

    public void schedule(Runnable task) {
        executor.execute(task);
    }
}
