package app.diag

/**
 * The device's traffic counters: totals, per app uid, and per interface, direction and unit.
 */
interface TrafficStatsSource {
    fun totalRxBytes(): Long

    fun totalTxBytes(): Long

    fun uidTotalBytes(uid: Int): Long

    fun uidRxBytes(uid: Int): Long

    fun uidTxBytes(uid: Int): Long

    fun getTrafficCounter(dataInterface: DataInterface, dataDirection: Direction, dataUnit: DataUnit): Long
}
