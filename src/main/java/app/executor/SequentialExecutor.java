package app.executor;

import com.google.android.gms.common.internal.Preconditions;

import tasks.QueuedTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

/**
 * Runs submitted tasks one at a time in submission order on the delegate, keeping at most one
 * worker submitted at a time.
 */
public final class SequentialExecutor implements Executor {
    public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    // 1 = idle, 2 = queuing, 3 = queued, 4 = running
    public int runState = 1;
    /**
     * Incremented each time a worker starts draining.
     */
    public long sequence = 0;
    public final TaskRunnable worker = new TaskRunnable(this);
    public final Executor delegate;

    public SequentialExecutor(Executor executor) {
        this.delegate = Preconditions.checkNotNull(executor);
    }

    @Override
    public final void execute(Runnable runnable) {
        Preconditions.checkNotNull(runnable);
        long submittedSequence;
        QueuedTask queuedTask;
        synchronized (this.queue) {
            int state = this.runState;
            // A worker is already running or queued and will pick this task up.
            if (state == 4 || state == 3) {
                this.queue.add(runnable);
                return;
            }
            submittedSequence = this.sequence;
            // Wrapped so the rollback below can remove this entry again.
            queuedTask = new QueuedTask(runnable, 1);
            this.queue.add(queuedTask);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.worker);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                int state = this.runState;
                boolean removed;
                if ((state == 1 || state == 2) && this.queue.removeLastOccurrence(queuedTask)) {
                    removed = true;
                } else {
                    removed = false;
                }
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        // Unlocked fast path, checked again under the lock.
        if (this.runState != 2) {
            return;
        }
        // Marks the task as queued unless the worker already started in the meantime
        synchronized (this.queue) {
            if (this.sequence == submittedSequence && this.runState == 2) {
                this.runState = 3;
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
