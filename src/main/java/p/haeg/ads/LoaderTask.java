/*
 * Captures a tracker, a weak reference, a list of items, two flags and a CallbackRunnable so one
 * object can serve the impression tracker as an impression callback or as a runnable. Each entry
 * point reads kind on its own: onResult sends kind 0 to invokeBatchSend, run sends kind 1 to
 * invokeImpressionFlow, and every other value goes to the remaining method of that entry point.
 */
package p.haeg.ads;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LoaderTask implements ImpressionCallback, CallbackRunnable.Callback {
    // Selects which tracker step this task forwards to.
    public final int kind;
    public final ImpressionTracker tracker;
    public final WeakReference reference;
    public final List items;
    public final boolean primary;
    public final boolean retry;
    public final CallbackRunnable callbackRunnable;

    public LoaderTask(ImpressionTracker tracker, WeakReference reference, List items, boolean primary, boolean retry, CallbackRunnable callbackRunnable, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.reference = reference;
        this.items = items;
        this.primary = primary;
        this.retry = retry;
        this.callbackRunnable = callbackRunnable;
    }

    @Override
    public void onResult(ImpressionData impressionData) {
        switch (this.kind) {
            case 0:
                ImpressionTracker.invokeBatchSend(this.reference, this.items, this.tracker, impressionData, this.callbackRunnable, this.primary, this.retry);
                return;
            default:
                ImpressionTracker.invokeSendWithData(this.reference, this.items, this.tracker, impressionData, this.callbackRunnable, this.primary, this.retry);
                return;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                // Kind 1 is the special case here but kind 0 is the special case in onResult, so a
                // task built with kind 0 runs the load flow and one built with kind 1 sends with
                // data.
                ImpressionTracker.invokeImpressionFlow(this.tracker, this.reference, this.items, this.primary, this.retry, this.callbackRunnable);
                return;
            default:
                ImpressionTracker.invokeLoadFlow(this.tracker, this.reference, this.items, this.primary, this.retry, this.callbackRunnable);
                return;
        }
    }
}
