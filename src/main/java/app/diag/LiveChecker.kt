package app.diag

/** Tells whether a video URL is a live stream. */
interface LiveChecker {
    fun isLive(url: String): Boolean
}
