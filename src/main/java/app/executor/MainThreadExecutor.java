package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Singleton that posts work to the main looper.
 */
public enum MainThreadExecutor implements Executor {
    INSTANCE;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        // Always posts, so a task submitted from the main thread runs later, never inline.
        mainHandler.post(runnable);
    }
}
