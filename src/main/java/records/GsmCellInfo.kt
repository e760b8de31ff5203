package records

/** A GSM cell as the device sees it. */
data class GsmCellInfo(
    @JvmField val cid: Int? = null,
    @JvmField val lac: Int? = null,
    @JvmField val mcc: Int? = null,
    @JvmField val mnc: Int? = null,
    @JvmField val arfcn: Int? = null,
    @JvmField val bsic: Int? = null,
    @JvmField val asu: Int? = null,
    @JvmField val dbm: Int? = null,
    @JvmField val level: Int? = null,
)
