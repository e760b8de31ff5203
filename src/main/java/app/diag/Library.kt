package app.diag

/**
 * The media libraries whose version and availability the config request reports.
 */
enum class Library {
    EXOPLAYER,
    EXOPLAYER_DASH,
    EXOPLAYER_HLS,
}
