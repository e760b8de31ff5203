package records

/** An LTE cell as the device sees it. */
data class LteCellInfo(
    @JvmField val ci: Int? = null,
    @JvmField val pci: Int? = null,
    @JvmField val tac: Int? = null,
    @JvmField val mcc: Int? = null,
    @JvmField val mnc: Int? = null,
    @JvmField val earfcn: Int? = null,
    @JvmField val asu: Int? = null,
    @JvmField val rsrq: Int? = null,
    @JvmField val rssnr: Int? = null,
    @JvmField val dbm: Int? = null,
    @JvmField val level: Int? = null,
    @JvmField val timingAdvance: Int? = null,
    @JvmField val connectionStatus: Int? = null,
)
