package status

/**
 * Why playback failed, as the player view shows it; [NONE] when it did not.
 */
enum class ErrorType {
    NONE,
    PLAYABLE_UNAVAIALBLE,
    GEOLOCATION_INVALID,
    NETWORK_UNREACHABLE,
}
