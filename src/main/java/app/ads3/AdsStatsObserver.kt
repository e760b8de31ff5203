package app.ads3

import androidx.preference.PreferenceManager
import app.adstats.AdsRatioStats

/**
 * The process lifecycle observer of the ads ratio statistics, as the application registers it: a
 * [LifecycleStartStopObserver], whose jobs run [RadioApplication.runBackgroundTask] on each start
 * and stop of the app.
 */
typealias AdsStatsObserver = LifecycleStartStopObserver

/**
 * Keeps the ads ratio counters on the process lifecycle: each time the app comes to the foreground
 * is a session; when it leaves, the session's interstitials go into the last-five ring and every
 * counter is stored under the keys the application restores at start.
 */
internal object AdsRatioSession {

    fun start() {
        synchronized(AdsRatioStats) {
            AdsRatioStats.totalSessions++
            AdsRatioStats.currentSessionInterstitials = 0
        }
    }

    fun end(app: RadioApplication) {
        val editor = PreferenceManager.getDefaultSharedPreferences(app).edit()
        synchronized(AdsRatioStats) {
            // The ring is copied so the shared default array is never written.
            val lastFive = AdsRatioStats.lastFiveSessions.copyOf()
            val index = (AdsRatioStats.nextWriteIndex + 1).mod(lastFive.size)
            lastFive[index] = AdsRatioStats.currentSessionInterstitials
            AdsRatioStats.lastFiveSessions = lastFive
            AdsRatioStats.nextWriteIndex = index
            editor.putLong("pref_ads_ratio_total_successful_plays", AdsRatioStats.totalSuccessfulPlays)
            editor.putLong("pref_ads_ratio_total_interstitials", AdsRatioStats.totalInterstitials)
            editor.putLong("pref_ads_ratio_total_sessions", AdsRatioStats.totalSessions)
            editor.putInt("pref_ads_ratio_current_session_interstitials", AdsRatioStats.currentSessionInterstitials)
            editor.putString("pref_ads_ratio_last_five_sessions", lastFive.joinToString(","))
            editor.putInt("pref_ads_ratio_next_write_index", index)
        }
        editor.apply()
    }
}
