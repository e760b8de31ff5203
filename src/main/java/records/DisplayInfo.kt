package records

/** The telephony display info: the network type and the type it is shown as. */
data class DisplayInfo(
    @JvmField val networkType: Int? = null,
    @JvmField val overrideNetworkType: Int? = null,
    @JvmField val updateTime: Long? = null,
)
