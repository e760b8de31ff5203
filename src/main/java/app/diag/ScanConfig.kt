package app.diag

/**
 * Wi-Fi scan timing, in milliseconds.
 */
data class ScanConfig(
    val initialDelayMillis: Long,
    val intervalMillis: Long,
    val timeoutMillis: Long,
)
