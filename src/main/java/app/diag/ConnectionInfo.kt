package app.diag

/**
 * One network connection of the device: its id, type and mobile subtype, when it started and
 * ended, the cell tower or Wi-Fi BSSID, roaming, the location, the cell's details and state, the NR
 * state and when the last task ran on it.
 */
data class ConnectionInfo(
    val connectionId: String,
    val type: Int?,
    val subtype: Int?,
    val startTimeMillis: Long?,
    val endTimeMillis: Long?,
    val cellTowerInfo: CellTower?,
    val wifiBssid: String?,
    val isRoaming: Boolean,
    val locationInfo: LocationResult?,
    val cellDetails: String? = null,
    val cellState: String? = null,
    val nrState: Int?,
    val lastTaskExecutionMillis: Long?,
) {
    /**
     * The form with a default mask, as the decompiled callers pass it: each set bit (9 for
     * [cellDetails], 10 for [cellState]) takes that field's default instead of the value given.
     */
    constructor(
        connectionId: String, type: Int?, subtype: Int?, startTimeMillis: Long?, endTimeMillis: Long?,
        cellTowerInfo: CellTower?, wifiBssid: String?, isRoaming: Boolean, locationInfo: LocationResult?,
        cellDetails: String?, cellState: String?, nrState: Int?, lastTaskExecutionMillis: Long?, mask: Int,
    ) : this(
        connectionId, type, subtype, startTimeMillis, endTimeMillis, cellTowerInfo, wifiBssid, isRoaming, locationInfo,
        if (mask and (1 shl 9) != 0) null else cellDetails, if (mask and (1 shl 10) != 0) null else cellState,
        nrState, lastTaskExecutionMillis
    )
}
