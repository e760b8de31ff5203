// Compile-time stand-ins for ExoPlayer's analytics collector and its decoder-input-format event,
// under the names app/dispatch2/DispatchRunnable.kt's kinds 3, 4 and 8 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package analytics

import core.SharedHandle
import tracking.TrackerState

/** Stand-in for the analytics collector. */
class AnalyticsCollector private constructor() {
    val player: SharedHandle get() = unreachable()
    val queueTracker: TrackerState get() = unreachable()

    fun onDrmSessionManagerError(windowIndex: Int?, mediaPeriodId: Any?, error: Exception?): Unit = unreachable()

    fun readingPeriodEventTime(): Any? = unreachable()

    fun sendEvent(eventTime: Any?, eventFlag: Int, event: Any?): Unit = unreachable()
}

/** Stand-in for the event of [kind] with its format and reuse evaluation. */
class AnalyticsEvent(eventTime: Any?, format: Any?, reuse: Any?, kind: Int) {
    init {
        unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
