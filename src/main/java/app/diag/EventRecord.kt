package app.diag

/**
 * A stored diagnostics event with the device, SDK and configuration it ran on and the connection it
 * was measured on. Connection values that weren't known are null.
 */
data class EventRecord(
    val id: Long,
    val time: Long,
    val name: String,
    val appVersionCode: Long,
    val dcVersionCode: Int,
    val dbVersionCode: Int,
    val androidVersion: String,
    val androidSdk: Int,
    val clientVersionCode: Int,
    val cohortId: String,
    val reportConfigRevision: Int,
    val reportConfigId: Int,
    val configHash: String,
    val connectionId: String,
    val connectionStartTime: Long?,
    val connectionEndTime: Long?,
    val deviceConnectionType: Int?,
    val deviceConnectionMobileSubtype: Int?,
    val wifiBssid: String?,
    val cellTower: CellTower?,
    val isRoaming: Boolean,
    val networkIdSim: String?,
    val networkNameSim: String?,
    val location: LocationResult?,
    val nrState: Int?,
    val lastTaskTime: Long?,
)
