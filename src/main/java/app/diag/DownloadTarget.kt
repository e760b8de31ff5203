package app.diag

/**
 * One throughput download: the URL, timeout, start delay, size and the thread index (-1 for any).
 */
data class DownloadTarget(
    val url: String,
    val timeoutMillis: Long,
    val delayMillis: Long,
    val testSize: Long,
    val threadIndex: Int,
)
