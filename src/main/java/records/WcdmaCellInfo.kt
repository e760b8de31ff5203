package records

/** A WCDMA cell as the device sees it. */
data class WcdmaCellInfo(
    @JvmField val cid: Any? = null,
    @JvmField val lac: Any? = null,
    @JvmField val mcc: Any? = null,
    @JvmField val mnc: Any? = null,
    @JvmField val psc: Any? = null,
    @JvmField val uarfcn: Any? = null,
    @JvmField val asu: Any? = null,
    @JvmField val dbm: Any? = null,
    @JvmField val level: Any? = null,
)
