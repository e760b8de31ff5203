package records

/** The signal strengths of the serving cell. */
data class SignalStrengthInfo(
    @JvmField val gsmSignalStrength: Int? = null,
    @JvmField val gsmBitErrorRate: Int? = null,
    @JvmField val cdmaDbm: Int? = null,
    @JvmField val cdmaEcio: Int? = null,
    @JvmField val evdoDbm: Int? = null,
    @JvmField val evdoEcio: Int? = null,
    @JvmField val evdoSnr: Int? = null,
    @JvmField val stringValue: String? = null,
    @JvmField val time: Long? = null,
)
