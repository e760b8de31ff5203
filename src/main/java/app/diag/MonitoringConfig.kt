package app.diag

/**
 * What is monitored between tests: the tasks, and their counts and intervals.
 */
data class MonitoringConfig(
    val tasks: List<String>,
    val sampleCount: Int,
    val retryCount: Int,
    val minIntervalMillis: Long,
    val maxIntervalMillis: Long,
)
