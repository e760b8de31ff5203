/*
 * Wraps a hide or show step of the impression tracker as a Runnable: kind 0 hides the view and any
 * other kind shows it.
 */
package p.haeg.ads;

public final class ProxyRunnable implements Runnable {
    // Selects which tracker step run() performs.
    public final int kind;
    public final ImpressionTracker tracker;

    public ProxyRunnable(ImpressionTracker tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImpressionTracker.invokeHideView(this.tracker);
                return;
            default:
                ImpressionTracker.invokeShowView(this.tracker);
                return;
        }
    }
}
