package records

/** The SIM's carrier and state. */
data class SimDetails(
    @JvmField val carrierId: Int? = null,
    @JvmField val carrierName: String? = null,
    @JvmField val specificCarrierId: Int? = null,
    @JvmField val specificCarrierName: String? = null,
    @JvmField val state: Int? = null,
    @JvmField val groupIdLevel1: String? = null,
    @JvmField val accessPointName: String? = null,
)
