package app.cast.playback

/**
 * Log tag of the switch between the local and the cast player.
 */
const val TAG = "LocalRemotePlayer"

/**
 * Where playback runs: [LOCAL] on this device, [REMOTE] on a cast receiver.
 */
enum class PlaybackLocation {
    LOCAL,
    REMOTE,
}
