package session

import app.adstats.AdsRatioStats

/** The app's sessions, as the ads ratio statistics count them. */
class SessionTracker private constructor() {

    /** The number of sessions counted so far. */
    fun sessionCount(): Int = AdsRatioStats.totalSessions.toInt()

    companion object {
        private val instance = SessionTracker()

        @JvmStatic
        fun getInstance(): SessionTracker = instance
    }
}
