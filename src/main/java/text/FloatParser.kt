package text

/** Parses floats. */
object FloatParser {
    @JvmStatic
    fun parseFloatOrNull(text: String): Float? = text.toFloatOrNull()
}
