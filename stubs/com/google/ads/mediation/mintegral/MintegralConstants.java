// Stand-in for the Mintegral AdMob adapter, which is not served here: its constants.
package com.google.ads.mediation.mintegral;

import com.google.android.gms.ads.AdError;

/** The adapter's error domain and errors. */
public final class MintegralConstants {
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.mintegral";

    private MintegralConstants() {}

    /** An error of the Mintegral SDK with [code] and [message]. */
    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, "com.mbridge.msdk");
    }
}
