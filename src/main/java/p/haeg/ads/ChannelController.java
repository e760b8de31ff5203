package p.haeg.ads;

/**
 * Hands a task's result to its callback on the thread it is posted to: kind 0 on the main thread
 * while the background looper is not ready, 1 on the background looper, 2 on the main thread.
 */
public final class ChannelController implements Runnable {
    private final ResultCallback callback;
    private final Object result;
    private final int kind;

    public ChannelController(ResultCallback callback, Object result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TaskExecutor.forwardResult(callback, result);
                return;
            case 1:
                TaskExecutor.relayResult(callback, result);
                return;
            default:
                TaskExecutor.deliverResult(callback, result);
        }
    }
}
