/*
 * Forwards MediaPlayer info events to one of two player hosts, passing the session and the player
 * captured at construction along with the player that raised the event. The host's boolean becomes
 * the listener's result, which MediaPlayer reads as whether the info was handled.
 */
package p.haeg.ads;

import android.media.MediaPlayer;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    // Selects which player host receives the info event.
    public final int kind;
    public final PlayerHost host;
    public final PlayerSession session;
    public final MediaPlayer mediaPlayer;

    public MediaInfoListener(PlayerHost host, PlayerSession session, MediaPlayer mediaPlayer, int kind) {
        this.kind = kind;
        this.host = host;
        this.session = session;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        switch (this.kind) {
            case 0:
                return MediaPlayerHost.handleInfo((MediaPlayerHost) this.host, this.session, this.mediaPlayer, player, what, extra);
            default:
                return VideoPlayerHostHandler.handleInfo((VideoPlayerHost) this.host, this.session, this.mediaPlayer, player, what, extra);
        }
    }
}
