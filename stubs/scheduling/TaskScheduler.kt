// Compile-time stand-in for Firebase Remote Config's realtime fetch scheduler (a library internal
// with no public counterpart). Only app/dispatch/DispatchRunnable.kt kind 10 uses it, and the app
// never constructs that kind: nothing here runs.
package scheduling

import java.util.Date
import java.util.concurrent.ScheduledExecutorService

/** Stand-in; see the top of this file. */
class TaskScheduler {
    val scheduleStore: Store get() = unreachable()
    val clock: Clock get() = unreachable()
    val fetchPair: Any? get() = unreachable()
    val executor: ScheduledExecutorService get() = unreachable()

    fun shouldRun(): Boolean = unreachable()

    fun reschedule(): Unit = unreachable()

    /** Stand-in for the schedule store. */
    class Store {
        fun currentSchedule(): Schedule = unreachable()
    }

    /** Stand-in for the stored schedule. */
    class Schedule {
        val nextRunTime: Date get() = unreachable()
    }

    /** Stand-in for the clock. */
    class Clock {
        fun currentTimeMillis(): Long = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Firebase Remote Config internal: not reachable from the app")
