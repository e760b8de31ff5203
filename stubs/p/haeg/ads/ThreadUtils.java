// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: thread helpers.
package p.haeg.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the SDK's work to the main thread. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void releaseReference(java.lang.ref.WeakReference<?> reference) {
        reference.clear();
    }
}
