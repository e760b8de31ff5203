package traffic

import android.net.TrafficStats
import android.os.Process

/** Reads traffic counters, by [kind]: 10 the bytes this app received and sent. */
class TrafficStatsSampler(private val kind: Int) {
    fun sample(): TrafficSample {
        val uid = Process.myUid()
        return TrafficSample(TrafficStats.getUidRxBytes(uid), TrafficStats.getUidTxBytes(uid))
    }
}
