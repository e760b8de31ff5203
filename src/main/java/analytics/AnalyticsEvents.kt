package analytics

import android.os.Bundle
import app.analytics.events.AppHelpers
import tracking.ConsentMonitor

/** The station lists' analytics: events to every destination, and how the next play started. */
object AnalyticsEvents {

    /** Whether the play being started was asked for by the user (a tap), not started by the app. */
    @Volatile
    @JvmStatic
    var userInitiatedPlay: Boolean = false
        private set

    @JvmStatic
    fun sendEvent(bundle: Bundle?, eventName: String, destinations: List<ConsentMonitor>) =
        AppHelpers.logEvent(bundle, eventName, destinations)

    @JvmStatic
    fun setUserInitiatedPlay(userInitiated: Boolean) {
        userInitiatedPlay = userInitiated
    }
}
