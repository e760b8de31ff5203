package app.diag

/**
 * A download speed test's result: time to first byte, speed (all and trimmed, in kbit/s), bytes,
 * the samples' times and sizes, the CDN, IP and host it ran against, its threads, whether it was
 * unreliable, and its events.
 */
data class SpeedTestData(
    val dlTts: Long,
    val speed: Long,
    val speedTrimmed: Long,
    val size: Long,
    val time: String?,
    val filesizes: String?,
    val times: String?,
    val cdn: String?,
    val ip: String?,
    val host: String?,
    val threads: Int,
    val unreliable: Boolean,
    val events: String?,
)
