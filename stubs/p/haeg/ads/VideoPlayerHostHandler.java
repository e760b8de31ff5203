// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the info events of a video player host.
package p.haeg.ads;

import android.media.MediaPlayer;

/** Handles the info events of a video player host. */
public final class VideoPlayerHostHandler {
    /** Handles a MediaPlayer info event; the stand-in handles none. */
    public static boolean handleInfo(VideoPlayerHost host, PlayerSession session, MediaPlayer mediaPlayer, MediaPlayer player, int what, int extra) {
        return false;
    }
}
