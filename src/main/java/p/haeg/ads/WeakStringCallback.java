package p.haeg.ads;

import android.webkit.ValueCallback;

import java.lang.ref.WeakReference;

/**
 * Has no kind switch. Every evaluated string goes to invokeUrlResolve, together with the weak
 * reference captured at construction.
 */
public final class WeakStringCallback implements ValueCallback {
    public final ImpressionTracker tracker;
    public final CallbackRunnable callbackRunnable;
    public final WeakReference reference;

    public WeakStringCallback(WeakReference reference, ImpressionTracker tracker, CallbackRunnable callbackRunnable) {
        this.tracker = tracker;
        this.callbackRunnable = callbackRunnable;
        this.reference = reference;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        ImpressionTracker.invokeUrlResolve(this.tracker, this.callbackRunnable, this.reference, (String) obj);
    }
}
