// Stand-in for the IAB Open Measurement SDK bundled with Tappx, which is not served here.
package com.iab.omid.library.tappx;

import android.content.Context;

/** Activates viewability measurement; the stand-in measures nothing. */
public final class Omid {
    private static boolean active;

    private Omid() {}

    public static void activate(Context context) {
        active = true;
    }
}
