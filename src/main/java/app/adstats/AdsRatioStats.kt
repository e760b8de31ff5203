package app.adstats

/**
 * Counters of plays, sessions and interstitials, restored from preferences at start and reported
 * as user properties (ratios per session).
 */
object AdsRatioStats {
    var totalSuccessfulPlays = 0L
    var totalInterstitials = 0L
    var totalSessions = 0L
    var currentSessionInterstitials = 0

    /** Interstitials shown in each of the last five sessions, all 0 until stored. */
    val defaultLastFiveSessions = IntArray(5)
    var lastFiveSessions = defaultLastFiveSessions

    /** Slot of [lastFiveSessions] written next; -1 when never stored. */
    var nextWriteIndex = -1
}
