/*
 * Holds the outcome of one throughput test: speed and average, server, size, status code, DNS,
 * ttfa and ttfb timings, diagnostic strings, and per-sample times with cumulative byte counts.
 * equals and hashCode are written by hand over all thirteen fields, so objects that are equal also
 * hash equally.
 */
package app.diag

class ThroughputTestResult(
    val speed: Double,
    val throughputAverage: Double,
    val testServer: String?,
    val testSize: Long,
    val tpStatus: Int,
    val dnsLookupTime: Int,
    val ttfa: Int,
    val ttfb: Int,
    val diagnosticAws: String?,
    val awsEdgeLocationDownload: String?,
    val awsXCacheDownload: String?,
    val samplingTimes: List<Int>?,
    val samplingCumulativeBytes: List<Int>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThroughputTestResult) return false

        // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with Double.hashCode below.
        if (speed.compareTo(other.speed) != 0) return false
        if (throughputAverage.compareTo(other.throughputAverage) != 0) return false
        if (testServer != other.testServer) return false
        if (testSize != other.testSize) return false
        if (tpStatus != other.tpStatus) return false
        if (dnsLookupTime != other.dnsLookupTime) return false
        if (ttfa != other.ttfa) return false
        if (ttfb != other.ttfb) return false
        if (diagnosticAws != other.diagnosticAws) return false
        if (awsEdgeLocationDownload != other.awsEdgeLocationDownload) return false
        if (awsXCacheDownload != other.awsXCacheDownload) return false
        // The sampling lists are compared element by element through List.equals, and two nulls
        // count as equal.
        if (samplingTimes != other.samplingTimes) return false
        if (samplingCumulativeBytes != other.samplingCumulativeBytes) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in constructor order with multiplier 31; null fields add 0 and Int
        // fields are added unchanged.
        var result = speed.hashCode()
        result = 31 * result + throughputAverage.hashCode()
        result = 31 * result + (testServer?.hashCode() ?: 0)
        result = 31 * result + testSize.hashCode()
        result = 31 * result + tpStatus
        result = 31 * result + dnsLookupTime
        result = 31 * result + ttfa
        result = 31 * result + ttfb
        result = 31 * result + (diagnosticAws?.hashCode() ?: 0)
        result = 31 * result + (awsEdgeLocationDownload?.hashCode() ?: 0)
        result = 31 * result + (awsXCacheDownload?.hashCode() ?: 0)
        result = 31 * result + (samplingTimes?.hashCode() ?: 0)
        result = 31 * result + (samplingCumulativeBytes?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label is ThroughputDownloadTestResult, and the fields follow in constructor
     * order.
     */
    override fun toString(): String =
        "ThroughputDownloadTestResult(speed=$speed, " +
            "throughputAverage=$throughputAverage, " +
            "testServer=$testServer, testSize=$testSize, " +
            "tpStatus=$tpStatus, dnsLookupTime=$dnsLookupTime, " +
            "ttfa=$ttfa, ttfb=$ttfb, " +
            "diagnosticAws=$diagnosticAws, awsEdgeLocationDownload=$awsEdgeLocationDownload, awsXCacheDownload=$awsXCacheDownload, " +
            "samplingTimes=$samplingTimes, " +
            "samplingCumulativeBytes=$samplingCumulativeBytes)"
}
