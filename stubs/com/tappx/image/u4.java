// Stand-in for the Tappx SDK, which is not served here: its logger.
package com.tappx.image;

import android.util.Log;

/** Logs the SDK's messages. */
public final class u4 {
    private u4() {}

    /** Logs [message] at debug level. */
    public static void a(String message) {
        Log.d("Tappx", message);
    }
}
