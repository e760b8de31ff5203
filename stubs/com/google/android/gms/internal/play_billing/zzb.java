// Stand-in for Google Play Billing's internal logger (not served here).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Billing's log: zzk(tag, message) writes a warning. */
public final class zzb {
    private zzb() {}

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }
}
