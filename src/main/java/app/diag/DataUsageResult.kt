package app.diag

/**
 * Data usage since the last reading (the deltas and their interval) and in total, in bytes,
 * packets and drops, for Wi-Fi and cellular. An absent value is null.
 */
data class DataUsageResult(
    val deltaTxBytesWifi: Long?,
    val deltaRxBytesWifi: Long?,
    val deltaTxBytesCell: Long?,
    val deltaRxBytesCell: Long?,
    val deltaInterval: Long?,
    val deltaTxDropsWifi: Long?,
    val deltaTxPacketsWifi: Long?,
    val deltaTxDropsCell: Long?,
    val deltaTxPacketsCell: Long?,
    val deltaRxDropsWifi: Long?,
    val deltaRxPacketsWifi: Long?,
    val deltaRxDropsCell: Long?,
    val deltaRxPacketsCell: Long?,
    val totalTxDropsWifi: Long?,
    val totalTxPacketsWifi: Long?,
    val totalTxDropsCell: Long?,
    val totalTxPacketsCell: Long?,
    val totalRxDropsWifi: Long?,
    val totalRxPacketsWifi: Long?,
    val totalRxDropsCell: Long?,
    val totalRxPacketsCell: Long?,
    val totalRxBytesCell: Long?,
    val totalRxBytesWifi: Long?,
    val totalTxBytesCell: Long?,
    val totalTxBytesWifi: Long?,
)
