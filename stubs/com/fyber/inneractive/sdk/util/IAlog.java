// Stand-in for the Fyber Marketplace SDK, which is not served here: its logger.
package com.fyber.inneractive.sdk.util;

import android.util.Log;

/** Logs the SDK's messages. */
public final class IAlog {
    private IAlog() {}

    /** Logs [format] filled with [args] at error level. */
    public static void f(String format, Object... args) {
        Log.e("Inneractive", String.format(format, args));
    }
}
