// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its event log.
package p.haeg.ads;

import android.util.Log;

/** Logs the SDK's events. */
public final class EventLogger {
    public static void log(EventType type, String message) {
        Log.d("AdQuality", type + ": " + message);
    }
}
