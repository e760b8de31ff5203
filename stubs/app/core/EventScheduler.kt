// Stand-in for Google's datatransport runtime (not served here): the event scheduler.
package app.core

import app.events.Destination

/** Stores events in [eventStore] and has [workScheduler] upload them. */
class EventScheduler(val eventStore: Any?, val workScheduler: WorkScheduler) {
    /** Schedules the upload of a destination's events. */
    fun interface WorkScheduler {
        fun schedule(destination: Destination, attemptNumber: Int, force: Boolean)
    }
}
