package p.haeg.ads;

/**
 * Runs one task of a TaskExecutor: kind 0 from the pool (callSafely), 1 from the scheduler
 * (callAndRelease), 2 on the main looper (callAndCatch).
 */
public final class TaskRunnable implements Runnable {
    private final TaskExecutor executor;
    private final SdkTask task;
    private final ResultCallback callback;
    private final ThreadType threadType;
    private final int kind;

    public TaskRunnable(TaskExecutor executor, SdkTask task, ResultCallback callback, ThreadType threadType, int kind) {
        this.executor = executor;
        this.task = task;
        this.callback = callback;
        this.threadType = threadType;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TaskExecutor.runCallSafely(executor, task, callback, threadType);
                return;
            case 1:
                TaskExecutor.runCallAndRelease(executor, task, callback, threadType);
                return;
            default:
                TaskExecutor.runCallAndCatch(executor, task, callback, threadType);
        }
    }
}
