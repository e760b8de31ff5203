// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a scheduled callback.
package p.haeg.ads;

/** A callback that the SDK schedules as a Runnable. */
public class CallbackRunnable implements Runnable, Task {
    public interface Callback {
        void run();
    }

    private final Callback callback;

    public CallbackRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
