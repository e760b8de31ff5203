package app.diag

/**
 * The core settings of the diagnostics SDK: how the NR state is read from the service state, where
 * the public IP comes from, report limits and intervals, and its feature switches.
 */
data class CoreConfig(
    val nrStatePattern: String,
    val nrStateEnabled: Boolean,
    val publicIpUrl: String,
    val maxReportsStored: Int,
    val maxReportsPerUpload: Int,
    val uploadBatchCount: Int,
    val configRefreshIntervalMillis: Long,
    val dataRetentionMillis: Long,
    val dataUsageEnabled: Boolean,
    val wifiScanEnabled: Boolean,
    val cellScanEnabled: Boolean,
    val appStatusMode: Int,
    val foregroundOnly: Boolean,
    val roamingEnabled: Boolean,
    val publicIpDisabled: Boolean,
    val debugEnabled: Boolean,
)
