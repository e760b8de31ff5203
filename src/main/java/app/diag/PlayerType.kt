package app.diag

/** A video player library the SDK can measure. */
enum class PlayerType {
    EXOPLAYER
}
