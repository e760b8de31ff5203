package app.diag

/**
 * One HTTP latency measurement: the URL and the location it ran from, the endpoint type, the
 * response code, the latency in milliseconds, and the exception if the request failed.
 */
data class HttpLatencyResult(
    val url: String?,
    val location: String?,
    val endpointTypeId: Int,
    val responseCode: Int,
    val latencyMs: Long,
    val exception: String?,
)
