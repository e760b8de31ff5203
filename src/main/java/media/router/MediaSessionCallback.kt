package media.router

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Told of the playback session's changes: the playing item's metadata and the playback state.
 */
interface MediaSessionCallback {
    fun onMetadataChanged(metadata: MediaMetadataCompat?)

    fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?)
}
