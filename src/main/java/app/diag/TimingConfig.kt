package app.diag

/**
 * Delays around a test, in milliseconds.
 */
data class TimingConfig(
    val initialDelayMillis: Long,
    val betweenTestsMillis: Long,
    val pollIntervalMillis: Long,
)
