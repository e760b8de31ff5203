package monitor

import app.diag.PlayerCallbacks
import traffic.TrafficStatsSampler

/**
 * Reads the app's traffic counters every second while a video test runs, on its [thread], and
 * hands each reading to [callbacks].
 */
class TrafficStatsMonitor(private val sampler: TrafficStatsSampler, private val callbacks: PlayerCallbacks) {
    @JvmField
    var thread: Thread? = null

    /** Reads until the thread is interrupted. */
    fun monitor() {
        try {
            while (!Thread.currentThread().isInterrupted) {
                callbacks.onTrafficSample(sampler.sample())
                Thread.sleep(1000L)
            }
        } catch (e: InterruptedException) {
            // the test ended
        }
    }
}
