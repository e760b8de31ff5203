// Stand-in for Google Cast (not served here): the receiver's player state.
package com.google.android.gms.cast

/** The receiver's player state for the loaded item. */
class MediaStatus(val mediaInfo: MediaInfo?, val playerState: Int) {
    companion object {
        const val PLAYER_STATE_UNKNOWN = 0
        const val PLAYER_STATE_IDLE = 1
        const val PLAYER_STATE_PLAYING = 2
        const val PLAYER_STATE_PAUSED = 3
        const val PLAYER_STATE_BUFFERING = 4
        const val PLAYER_STATE_LOADING = 5
    }
}
