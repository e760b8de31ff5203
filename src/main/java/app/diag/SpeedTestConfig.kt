package app.diag

/**
 * The speed test's timeouts, thread counts, sizes and intervals for download and upload, and its
 * [latencyConfig].
 */
data class SpeedTestConfig(
    val downloadTimeout: Int,
    val downloadMaxDuration: Int,
    val downloadMinDuration: Int,
    val downloadMonitorInterval: Int,
    val downloadThreads: Int,
    val downloadMaxBytes: Long,
    val latencyTimeout: Int,
    val latencyCount: Int,
    val uploadTimeout: Int,
    val uploadMinDuration: Int,
    val uploadSampleInterval: Long,
    val uploadMonitorInterval: Int,
    val uploadMaxDuration: Int,
    val uploadThreads: Int,
    val uploadMaxBytes: Long,
    val uploadChunkTimeout: Int,
    val downloadBufferOffset: Int,
    val downloadBufferSize: Int,
    val uploadBufferOffset: Int,
    val uploadBufferSize: Int,
    val latencyConfig: LatencyConfig,
)
