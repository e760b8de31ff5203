package speedtest

import app.diag.TrafficStatsSource

/** The app's byte counters and the stable throughput that the last download found. */
object TrafficUtils {
    /** The stable throughput (kbit/s) that a sample window found last; 0 until one is found. */
    @JvmStatic
    @Volatile
    var stableThroughput = 0.0

    /** The bytes that the app with [uid] sent ([upload]) or received so far, by [source]'s counters. */
    @JvmStatic
    fun readBytes(source: TrafficStatsSource, uid: Int, upload: Boolean): Long =
        if (upload) source.uidTxBytes(uid) else source.uidRxBytes(uid)
}
