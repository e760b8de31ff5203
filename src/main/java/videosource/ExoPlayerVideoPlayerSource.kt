package videosource

import app.diag.NetworkStateHolder

/** A video source played by ExoPlayer, told when the playback has ended. */
interface ExoPlayerVideoPlayerSource : NetworkStateHolder {
    fun onPlaybackEnded()
}
