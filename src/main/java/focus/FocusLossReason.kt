package focus

/** Why the audio focus was lost: for good, for a while, or for a while with ducking allowed. */
enum class FocusLossReason {
    PERMANENT,
    TRANSIENT,
    TRANSIENT_CAN_DUCK,
}
