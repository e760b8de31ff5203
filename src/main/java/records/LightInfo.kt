package records

/** The light sensor's reading. */
data class LightInfo(
    @JvmField val light: Any? = null,
    @JvmField val accuracy: Any? = null,
)
