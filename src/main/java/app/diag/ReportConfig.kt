package app.diag

/**
 * The header of a diagnostics report: the cohort, app, SDK and database versions, the OS, the
 * report configuration's revision, id and hash, the time, roaming, permissions (null when
 * unknown), the ExoPlayer and Kotlin versions found, standby bucket, data usage, the connection,
 * APN and SIM carrier.
 */
data class ReportConfig(
    val cohortId: String,
    val appVersionCode: Long,
    val dcVersionCode: Int,
    val dbVersionCode: Int,
    val androidOsVersion: String,
    val androidSdkVersion: Int,
    val clientVersionCode: Int,
    val revision: Int,
    val configId: Int,
    val configMd5: String,
    val timeMillis: Long,
    val networkRoaming: Boolean,
    val pMReadPhoneState: Int?,
    val pMReadBasicPhoneState: Int?,
    val pMAccessFineLocation: Int?,
    val pMAccessCoarseLocation: Int?,
    val pMAccessBackgroundLocation: Int?,
    val exoplayerVersion: String?,
    val dashAvailable: Boolean?,
    val dashInferredVersion: String?,
    val hlsAvailable: Boolean?,
    val hlsInferredVersion: String?,
    val kotlinVersion: String?,
    val androidOsMinVersion: Int?,
    val appStandbyBucket: Int?,
    val sdkDataUsageInformation: String?,
    val connectionInfo: ConnectionInfo?,
    val accessPointName: String?,
    val simCarrierId: Int?,
)
