package status

/**
 * The state of playback that the player view shows.
 */
enum class PlayerState {
    IDLE,
    CONNECTING,
    PLAYING,
    PAUSED,
    STOPPED,
    ERROR,
}
