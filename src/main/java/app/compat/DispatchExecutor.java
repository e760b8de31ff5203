package app.compat;

import java.util.concurrent.Executor;

/**
 * The kind is fixed at construction, so one instance treats every task the same way.
 */
public final class DispatchExecutor implements Executor {
    public final int kind;

    private final void ignore(Runnable runnable) {
    }

    // kind 0 runs inline, kind 1 drops the task, any other kind goes to the background executor
    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // Runs on the calling thread, which blocks until the task returns.
                runnable.run();
                break;
            case 1:
                break;
            default:
                r.a_2.B().a.b.execute(runnable);
                break;
        }
    }

    public DispatchExecutor(int kind) {
        this.kind = kind;
    }
}
