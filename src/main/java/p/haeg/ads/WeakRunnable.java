/*
 * Defers one of four steps of the impression tracker, carrying a weak reference and a
 * CallbackRunnable to it. Kinds 0, 1 and 2 start the HTML, tag and location fetches, and any other
 * kind runs the generic step with the reference. The weak reference itself is passed, not its
 * referent.
 */
package p.haeg.ads;

import java.lang.ref.WeakReference;

public final class WeakRunnable implements Runnable {
    // Selects which tracker step run() performs.
    public final int kind;
    public final ImpressionTracker tracker;
    public final WeakReference reference;
    public final CallbackRunnable callbackRunnable;

    public WeakRunnable(ImpressionTracker tracker, WeakReference reference, CallbackRunnable callbackRunnable, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.reference = reference;
        this.callbackRunnable = callbackRunnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImpressionTracker.invokeHtmlFetch(this.reference, this.tracker, this.callbackRunnable);
                return;
            case 1:
                ImpressionTracker.invokeTagFetch(this.reference, this.tracker, this.callbackRunnable);
                return;
            case 2:
                ImpressionTracker.invokeLocationFetch(this.reference, this.tracker, this.callbackRunnable);
                return;
            default:
                ImpressionTracker.invokeRunWithReference(this.reference, this.tracker, this.callbackRunnable);
                return;
        }
    }
}
