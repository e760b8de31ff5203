package enums

/** The cases of the URL schemes that have a default port: https (0) and http (1). */
object Ordinals {
    private val schemes = listOf("https", "http")

    /** The case of [scheme], or -1. */
    @JvmStatic
    fun indexOf(scheme: String): Int = schemes.indexOf(scheme.lowercase())
}
