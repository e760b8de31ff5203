package app.diag

/**
 * The generation of a mobile network, stored by its name.
 */
enum class NetworkGeneration {
    UNKNOWN,
    TWO_G,
    THREE_G,
    FOUR_G,
    FIVE_G,
    IWLAN;

    companion object {
        /** The generation named [name], or [UNKNOWN] for a name it doesn't know. */
        @JvmStatic
        fun fromName(name: String?): NetworkGeneration = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
