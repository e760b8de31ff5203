package app.diag

/**
 * One throughput upload: the URL and HTTP method, timeout, retries, start delay, size and the
 * thread index (-1 for any).
 */
data class UploadTarget(
    val url: String,
    val method: String,
    val timeoutMillis: Long,
    val retries: Int,
    val delayMillis: Long,
    val testSize: Long,
    val threadIndex: Int,
)
