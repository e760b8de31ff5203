package analytics

import android.os.Bundle
import tracking.ConsentMonitor

/**
 * Logs an analytics event with its parameters.
 */
interface EventLogger {

    fun logEvent(bundle: Bundle)

    companion object {
        /** Logs [eventName] with the optional [bundle] of parameters to the tracker's analytics. */
        @JvmStatic
        fun logEvent(bundle: Bundle?, eventName: String, tracker: ConsentMonitor) {
            tracker.analytics.logEvent(eventName, bundle)
        }

        /** Logs [eventName] with the optional [bundle] of parameters to each of [trackers]. */
        @JvmStatic
        fun logEvent(bundle: Bundle?, eventName: String, trackers: List<ConsentMonitor>) {
            trackers.forEach { it.analytics.logEvent(eventName, bundle) }
        }
    }
}
