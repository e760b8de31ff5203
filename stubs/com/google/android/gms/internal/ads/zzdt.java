// Stand-in for the Google Mobile Ads SDK, which is not served here: its internal logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Logs the SDK's messages. */
public final class zzdt {
    private zzdt() {}

    /** Logs [message] under [tag] at debug level. */
    public static void zzf(String tag, String message) {
        Log.d(tag, message);
    }
}
