package app.io

import java.util.concurrent.locks.ReentrantLock
import okio.Timeout

/**
 * A timeout that the watchdog fires: nodes form a queue after [head], ordered by [timeoutAt]
 * (see DataConverter.scheduleTimeout and awaitTimeout). The queue is used under [lock].
 */
open class WatchedTimeout : Timeout() {
    @JvmField
    var timeoutAt: Long = 0L

    @JvmField
    var next: WatchedTimeout? = null

    /** 2 once the watchdog has taken it off the queue. */
    @JvmField
    var state: Int = 0

    /** Called on the watchdog thread when the timeout fires. */
    open fun timedOut() {}

    companion object {
        @JvmField
        var head: WatchedTimeout? = null

        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val condition = lock.newCondition()

        const val idleTimeoutMillis = 60000L

        @JvmField
        val idleTimeoutNanos = java.util.concurrent.TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}
