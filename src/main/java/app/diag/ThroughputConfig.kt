package app.diag

/**
 * The throughput test's downloads and uploads.
 */
data class ThroughputConfig(
    val downloads: List<DownloadTarget>,
    val uploads: List<UploadTarget>,
)
