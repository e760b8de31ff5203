// Stand-in for the Amazon Publisher Services SDK, which is not served here: MRAID handling.
package com.amazon.aps.ads.util;

/** Handles the MRAID calls of an ad; the stand-in shows no ad. */
public final class ApsMraidHandler {
    /** Redraws the close button after the ad changed whether it draws its own; none is drawn here. */
    public static void e(ApsMraidHandler handler) {
    }
}
