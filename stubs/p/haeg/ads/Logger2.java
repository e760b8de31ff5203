// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its log.
package p.haeg.ads;

import android.util.Log;

/** The SDK's log. */
public final class Logger2 {
    public static void log(String message) {
        Log.d("AdQuality", message);
    }

    public static void log(Throwable error) {
        Log.w("AdQuality", error);
    }

    public static void error(Throwable error) {
        Log.e("AdQuality", "error", error);
    }
}
