// Stand-in for the Mintegral SDK, which is not served here: its logger.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/** Logs the SDK's messages. */
public final class af {
    private af() {}

    /** Logs at debug level. */
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs at error level. */
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
