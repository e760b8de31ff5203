// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a handler that posts safely.
package p.haeg.ads;

import android.os.Handler;
import android.os.Looper;

/** A handler whose posts never throw into the caller. */
public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    public void postSafely(Runnable task) {
        try {
            post(task);
        } catch (RuntimeException e) {
            Logger2.log(e);
        }
    }

    public void postSafely(Runnable task, long delayMillis) {
        try {
            postDelayed(task, delayMillis);
        } catch (RuntimeException e) {
            Logger2.log(e);
        }
    }
}
