package app.flow.util

import java.util.concurrent.TimeUnit

/**
 * Checks a timeout for an HTTP client.
 */
object Durations {
    /**
     * [duration] in [unit] as milliseconds. It must not be negative, must fit an Int in
     * milliseconds, and a positive duration must not round down to 0.
     */
    @JvmStatic
    fun checkDuration(duration: Long, unit: TimeUnit): Int {
        require(duration >= 0L) { "timeout < 0" }
        val millis = unit.toMillis(duration)
        require(millis <= Int.MAX_VALUE) { "timeout too large." }
        require(millis != 0L || duration <= 0L) { "timeout too small." }
        return millis.toInt()
    }
}
