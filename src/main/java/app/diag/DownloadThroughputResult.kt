package app.diag

/**
 * A throughput download's result: the speed (all and of the test bytes only), server, AWS
 * diagnostics, size, status, DNS time, time to first answer and first byte, the sample times,
 * cumulative bytes and events. Values not measured are null.
 */
data class DownloadThroughputResult(
    val speed: Long,
    val speedTestBytesOnly: Long,
    val testServer: String?,
    val awsDiagnostic: String?,
    val TRT_SIZE: Long,
    val testStatus: String,
    val TRT_DNS_TIME: Long,
    val ttfa: Long,
    val ttfb: Long,
    val awsEdgeLocation: String?,
    val awsXCache: String?,
    val TRT_IMAGE_DOWNLOAD: String?,
    val cumulativeBytes: String?,
    val events: String?,
)
