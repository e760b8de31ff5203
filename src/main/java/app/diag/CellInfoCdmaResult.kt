package app.diag

/**
 * The registered CDMA cell as a result holds it: its identity and its CDMA and EVDO signal. An
 * absent value is null.
 */
data class CellInfoCdmaResult(
    val baseStationId: Int?,
    val systemId: Int?,
    val networkId: Int?,
    val latitude: Int?,
    val longitude: Int?,
    val asuLevel: Int?,
    val dbm: Int?,
    val ecio: Int?,
    val level: Int?,
    val evdoDbm: Int?,
    val evdoEcio: Int?,
    val evdoLevel: Int?,
    val evdoSnr: Int?,
)
