package app.dispatch

import android.net.TrafficStats
import traffic.TrafficSample

/** Reads the bytes that the app ([uid]) received and sent since the device started. */
class TrafficStatsReader(private val uid: Int = android.os.Process.myUid()) {
    fun read(): TrafficSample = TrafficSample(TrafficStats.getUidRxBytes(uid), TrafficStats.getUidTxBytes(uid))
}
