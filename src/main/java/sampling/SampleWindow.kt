package sampling

/**
 * The throughput samples (kbit/s) of a download, newest last, until a stable throughput is
 * found ([stableDetected]); it is published only where [mediaUtils] is set.
 */
class SampleWindow(@JvmField val mediaUtils: Any?) {
    @JvmField
    val samples: ArrayList<Any?> = ArrayList()

    @JvmField
    var stableDetected = false
}
