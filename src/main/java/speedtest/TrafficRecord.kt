package speedtest

import traffic.TrafficSample

/** One reading of a traffic monitor: the bytes since its start and when, in ms after the test's start. */
class TrafficRecord {
    @JvmField
    var sample: TrafficSample? = null

    @JvmField
    var timestamp: Long = 0
}
