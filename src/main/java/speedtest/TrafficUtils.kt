package speedtest

import android.net.TrafficStats

/** Byte counters and the stable throughput that the last download found. */
object TrafficUtils {
    /** The stable throughput (kbit/s) that a sample window found last; 0 until one is found. */
    @JvmStatic
    @Volatile
    var stableThroughput = 0.0

    /**
     * The bytes counted so far by [source]'s counter: of the app with uid [key], or of the whole
     * device when [key] is negative; sent bytes when [upload], else received.
     */
    @JvmStatic
    fun readBytes(@Suppress("UNUSED_PARAMETER") source: Any?, key: Int, upload: Boolean): Long = when {
        key < 0 && upload -> TrafficStats.getTotalTxBytes()
        key < 0 -> TrafficStats.getTotalRxBytes()
        upload -> TrafficStats.getUidTxBytes(key)
        else -> TrafficStats.getUidRxBytes(key)
    }
}
