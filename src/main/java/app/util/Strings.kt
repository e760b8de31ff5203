package app.util

/** String helpers. */
object Strings {
    /** Joins the parts' string forms with nothing between them. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
