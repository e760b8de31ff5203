// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a runnable whose failures are logged.
package p.haeg.ads;

/** Runs [task] and logs what it throws instead of letting it end the thread. */
public final class GuardedRunnable implements Runnable {
    private final Runnable task;

    public GuardedRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            Logger2.log(t);
        }
    }
}
