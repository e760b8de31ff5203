// Stand-in for the InMobi SDK, which is not served here: its audio focus handler.
package com.inmobi.media;

/** Follows the audio focus while an ad plays; the stand-in plays none. */
public class Z6 {
    /** Handles a change of the audio focus to [focusChange]. */
    public static void a(Z6 handler, int focusChange) {
    }
}
