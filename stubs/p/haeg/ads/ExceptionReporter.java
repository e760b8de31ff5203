// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its exception reports, which go to the log.
package p.haeg.ads;

import android.util.Log;

/** Reports the SDK's exceptions; without a server they go to the log. */
public final class ExceptionReporter {
    public static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public void report(Throwable error, String key, EventType type, String name, Object extra) {
        Log.w("AdQuality", type + " " + name, error);
    }
}
