package app.diag

import traffic.TrafficSample

/**
 * The callbacks of a video test's helpers: traffic readings go to [test], and the player thread's
 * uncaught exceptions to [uncaughtExceptionHandler].
 */
class PlayerCallbacks(private val test: ExoPlayerWrapper?) {
    @JvmField
    val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler = PlayerExceptionHandler()

    /** A reading of the traffic counters. */
    fun onTrafficSample(sample: TrafficSample) {
        test?.onTrafficSample(sample)
    }
}
