package web

/** The names of URL schemes, as messages show them. */
object SchemeNames {
    @JvmStatic
    fun nameOf(scheme: String): String = scheme.uppercase()
}
