package app.diag

/**
 * The SDK's remote log: the SDK version, log name and level, the upload URL, whether it is on, and
 * the upload batch size.
 */
data class LoggingConfig(
    val sdkVersion: String,
    val logName: String,
    val level: String,
    val uploadUrl: String,
    val enabled: Boolean,
    val batchSize: Int,
)
