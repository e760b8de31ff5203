// Stand-in for the Vungle SDK, which is not served here: an ad view's impression handler.
package com.vungle.ads;

import android.view.View;

/** Handles an ad view's impression; this stand-in shows no ads, so there is nothing to record. */
public class c0_2 {
    public static void d(c0_2 handler, View view) {
    }
}
