/*
 * Wraps a conditional step of the impression tracker as a CallbackRunnable callback, carrying an
 * enabled flag, a weak reference and a CallbackRunnable. Kind 0 runs the conditional load and any
 * other kind runs the conditional back step. The flag is passed through unchanged, so the tracker
 * method, not this class, acts on it.
 */
package p.haeg.ads;

import java.lang.ref.WeakReference;

public final class WeakTask implements CallbackRunnable.Callback {
    // Selects which tracker step run() performs.
    public final int kind;
    public final ImpressionTracker tracker;
    public final boolean enabled;
    public final WeakReference reference;
    public final CallbackRunnable callbackRunnable;

    public WeakTask(ImpressionTracker tracker, boolean enabled, WeakReference reference, CallbackRunnable callbackRunnable, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.enabled = enabled;
        this.reference = reference;
        this.callbackRunnable = callbackRunnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImpressionTracker.invokeConditionalLoad(this.tracker, this.enabled, this.reference, this.callbackRunnable);
                return;
            default:
                ImpressionTracker.invokeConditionalBack(this.tracker, this.enabled, this.reference, this.callbackRunnable);
                return;
        }
    }
}
