package speedtest

import android.os.SystemClock

/**
 * A running speed test's state: when it started ([startUptime], uptime ms) and the traffic
 * readings taken since ([trafficRecords]; readers lock the list).
 */
class SpeedTestState {
    @JvmField
    var startUptime: Long = SystemClock.uptimeMillis()

    @JvmField
    val trafficRecords: MutableList<TrafficRecord> = ArrayList()
}
