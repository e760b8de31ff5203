// Stand-in for the InMobi SDK, which is not served here: its video ad player.
package com.inmobi.media;

import android.media.MediaPlayer;

/** Plays an ad's video; the stand-in counts the completions it is told of. */
public class f8_2 {
    /** How many times playback has completed. */
    public int completions;

    /** Playback of [player] has reached its end. */
    public static void a(f8_2 view, MediaPlayer player) {
        view.completions++;
    }
}
