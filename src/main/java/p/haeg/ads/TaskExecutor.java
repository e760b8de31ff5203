/*
 * Runs SdkTask work on a thread pool, a scheduler or the main thread, and delivers each result to
 * a ResultCallback on the thread the caller picks. That thread is either the main looper or a
 * background looper that a dedicated thread prepares at construction. TaskRunnable and
 * DispatchRunnable reach the private run paths through the static run* entry points. Each path
 * calls the task, reports failures instead of throwing, and hands the result, null after a
 * failure, to postResult. Until the background looper runs, background results go to the main
 * thread.
 */
package p.haeg.ads;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appharbr.sdk.engine.AppSolmevel;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public final ThreadPoolExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper());
    public SafeHandler backgroundHandler;
    // Thread that prepares and runs the background looper.
    public final Thread thread = new Thread(new GuardedRunnable(new DispatchRunnable(this, 6)));

    public TaskExecutor() {
        // Defaults are 10 core threads, 20 maximum, a one-second keep-alive and 10 scheduler
        // threads.
        this(10, 20, true, 10);
    }

    // Entry points used by the task and dispatch runnables.
    public static void runCallSafely(TaskExecutor taskExecutor, SdkTask task, ResultCallback callback, ThreadType threadType) {
        taskExecutor.callSafely(task, callback, threadType);
    }

    public static void runInitBackgroundLooper(TaskExecutor taskExecutor) {
        taskExecutor.initBackgroundLooper();
    }

    public static void runCallAndCatch(TaskExecutor taskExecutor, SdkTask task, ResultCallback callback, ThreadType threadType) {
        taskExecutor.callAndCatch(task, callback, threadType);
    }

    public static void runCallAndRelease(TaskExecutor taskExecutor, SdkTask task, ResultCallback callback, ThreadType threadType) {
        taskExecutor.callAndRelease(task, callback, threadType);
    }

    public TaskExecutor(int corePoolSize, int maximumPoolSize, boolean allowCoreThreadTimeOut, int schedulerCorePoolSize) {
        // The flag only picks a keep-alive of 1 or 0 seconds. Because the queue is unbounded,
        // tasks beyond the core threads wait in it, and the pool does not grow toward
        // maximumPoolSize.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, allowCoreThreadTimeOut ? 1L : 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        scheduler = Executors.newScheduledThreadPool(schedulerCorePoolSize);
        // Starts the looper thread that sets backgroundHandler; until it does, BACKGROUND results
        // fall back to main.
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    private void callSafely(SdkTask task, ResultCallback callback, ThreadType threadType) {
        Object resultObj = null;
        try {
            // call() logs, releases the task and rethrows; the rethrown exception is reported here
            // and the result stays null. An OutOfMemoryError inside call() yields null without a
            // report.
            resultObj = (call(task, null));
        } catch (Exception | OutOfMemoryError e) {
            ExceptionReporter.INSTANCE.report(e, "saved_exception", EventType.SDK_EXCEPTION, "exception", null);
        }
        postResult(callback, (Object) resultObj, threadType);
    }

    private void callAndRelease(SdkTask task, ResultCallback callback, ThreadType threadType) {
        Object resultObj = null;
        try {
            resultObj = task.call();
        } catch (Exception | OutOfMemoryError e) {
            Logger2.error(e);
            ExceptionReporter.INSTANCE.report(e, "saved_exception", EventType.SDK_EXCEPTION, "exception", null);
        } finally {
            // Release runs whether the task succeeded or failed, and before the result is posted.
            task.releaseResources();
        }
        postResult(callback, (Object) resultObj, threadType);
    }

    private void callAndCatch(SdkTask task, ResultCallback callback, ThreadType threadType) {
        Object resultObj = null;
        try {
            resultObj = task.call();
        } catch (Exception e) {
            ExceptionReporter.INSTANCE.report(e, "saved_exception", EventType.SDK_EXCEPTION, "exception", null);
            Logger2.error(e);
        } catch (OutOfMemoryError e) {
            Logger2.error(e);
        }
        postResult(callback, (Object) resultObj, threadType);
    }

    public <R> void execute(@NonNull SdkTask<R> task, @Nullable ResultCallback<R> callback, ThreadType threadType) {
        executor.execute(new TaskRunnable(this, task, callback, threadType, 0));
    }

    public <R> void executeOnMain(@NonNull SdkTask<R> task, @Nullable ResultCallback<R> callback, ThreadType threadType) {
        mainHandler.postSafely(new TaskRunnable(this, task, callback, threadType, 2));
    }

    /**
     * Runs the task synchronously on the calling thread and gives the value to callback if there
     * is one. Exceptions, including ones thrown by the callback, are logged and rethrown. An
     * OutOfMemoryError is logged and turned into null. The task is released in every case.
     */
    public static <R> R call(@NonNull SdkTask<R> task, @Nullable ResultCallback<R> callback) throws Exception {
        R value = null;
        try {
            value = task.call();
            if (callback != null) {
                callback.onResult(value);
            }
        } catch (Exception e) {
            Logger2.error(e);
            throw e;
        } catch (OutOfMemoryError e) {
            Logger2.error(e);
            return null;
        } finally {
            task.releaseResources();
        }
        return value;
    }

    /**
     * Calls onResult on the current thread; callback must be non-null.
     */
    public static void forwardResult(ResultCallback callback, Object result) {
        callback.onResult(result);
    }

    public static void relayResult(ResultCallback callback, Object result) {
        callback.onResult(result);
    }

    public <R> void callRepeating(@NonNull SdkTask<R> task, @Nullable ResultCallback<R> callback, long time, @NonNull TimeUnit unit, boolean repeat, ThreadType threadType) {
        try {
            // Each run is a one-shot schedule after time. A repeating task schedules its next run
            // only after the previous one finishes, so runs in one chain never overlap and the gap
            // is time plus run time.
            scheduler.schedule(() -> callRepeating(task, callback, threadType, repeat, time, unit), time, unit);
        } catch (Exception e) {
            Logger2.error(e);
            ExceptionReporter.INSTANCE.report(e, "saved_exception", EventType.SDK_EXCEPTION, "exception", null);
        }
    }

    private void callRepeating(SdkTask task, ResultCallback callback, ThreadType threadType, boolean repeat, long time, TimeUnit unit) {
        Object resultObj = null;
        try {
            resultObj = task.call();
        } catch (Exception | OutOfMemoryError e) {
            ExceptionReporter.INSTANCE.report(e, "saved_exception", EventType.SDK_EXCEPTION, "exception", null);
            Logger2.error(e);
        }
        postResult(callback, (Object) resultObj, threadType);
        // repeat is passed on as true, so the chain goes on until scheduling the next run throws.
        if (repeat) {
            callRepeating(task, callback, time, unit, true, ThreadType.BACKGROUND);
        }
    }

    public <R> ScheduledFuture<?> schedule(@NonNull SdkTask<R> task, @Nullable ResultCallback<R> callback, long delay, @NonNull TimeUnit unit, ThreadType threadType) {
        // Returns the future so the caller can cancel the delayed run.
        return scheduler.schedule(new TaskRunnable(this, task, callback, threadType, 1), delay, unit);
    }

    public final <R> void postResult(@Nullable ResultCallback<R> callback, R result, ThreadType threadType) {
        // Without a callback the result is dropped.
        if (callback == null) return;

        switch (threadType) {
            case MAIN:
                mainHandler.postSafely(new ChannelController(callback, result, 2));
                break;
            case BACKGROUND:
                if (backgroundHandler != null) {
                    backgroundHandler.postSafely(new ChannelController(callback, result, 1));
                } else {
                    // Background looper not ready yet, fall back to the main thread.
                    mainHandler.postSafely(new ChannelController(callback, result, 0));
                    // Logs each fallback together with the init status and the session length.
                    EventLogger.log(EventType.MAIN_THREAD, "Running on Main Thread. Is Init Done? " + AppSolmevel.isInitialized() + " Session duration in seconds: " + SessionTracker.INSTANCE.getDurationSeconds());
                }
                break;
        }
    }

    public static void deliverResult(ResultCallback callback, Object result) {
        callback.onResult(result);
    }

    public void postMain(@NonNull Runnable runnable) {
        mainHandler.postSafely(runnable);
    }

    public void postMainDelayed(@NonNull Runnable runnable, long delayMillis) {
        mainHandler.postSafely(runnable, delayMillis);
    }

    private void initBackgroundLooper() {
        // Runs on the dedicated thread: prepare gives it a looper, the handler is published, and
        // loop() then blocks for the rest of the thread's life.
        Looper.prepare();

        if (Looper.myLooper() != null) {
            backgroundHandler = new SafeHandler(Looper.myLooper());
            Looper.loop();
        }
    }
}
