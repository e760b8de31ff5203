package speedtest

import android.os.Handler
import app.diag.TrafficStatsSource

/**
 * A download's throughput sampler: while [running], a posted run reads the byte counter
 * ([statsSource], [statsKey], see [TrafficUtils.readBytes]) every 50 ms on [handler] and adds the
 * throughput since [startTime] to its [listener]'s sample window.
 */
class LatencyTest(
    @JvmField val handler: Handler,
    @JvmField val statsSource: TrafficStatsSource,
    /** The uid whose received bytes are counted. */
    @JvmField val statsKey: Int,
    @JvmField var listener: Listener?,
) {
    /** Holds the sample window that the throughput goes to. */
    class Listener(@JvmField val window: Any?)

    @Volatile
    @JvmField
    var running = false

    @JvmField
    var startTime: Long = 0

    @JvmField
    var startBytes: Long = 0
}
