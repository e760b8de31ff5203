package app.deeplink;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import media.router.MediaSessionCallback;

/**
 * Both callbacks ignore their arguments, so session updates have no effect here.
 */
public final class MediaCallback implements MediaSessionCallback {
    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
    }
}
