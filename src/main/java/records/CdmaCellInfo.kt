package records

/** A CDMA cell as the device sees it. */
data class CdmaCellInfo(
    @JvmField val bsid: Int? = null,
    @JvmField val systemId: Int? = null,
    @JvmField val networkId: Int? = null,
    @JvmField val latitude: Int? = null,
    @JvmField val longitude: Int? = null,
    @JvmField val asu: Int? = null,
    @JvmField val dbm: Int? = null,
    @JvmField val ecio: Int? = null,
    @JvmField val level: Int? = null,
    @JvmField val evdoDbm: Int? = null,
    @JvmField val evdoEcio: Int? = null,
    @JvmField val evdoLevel: Int? = null,
    @JvmField val evdoSnr: Int? = null,
)
