// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a video player host.
package p.haeg.ads;

/** Hosts an ad video player whose info events are watched. */
public class MediaPlayerHost implements PlayerHost {
    /** Handles a MediaPlayer info event; the stand-in handles none. */
    public static boolean handleInfo(MediaPlayerHost host, PlayerSession session, android.media.MediaPlayer mediaPlayer, android.media.MediaPlayer player, int what, int extra) {
        return false;
    }
}
