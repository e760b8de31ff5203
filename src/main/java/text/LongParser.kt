package text

/** Parses whole numbers. */
object LongParser {
    @JvmStatic
    fun parseIntOrNull(text: String): Int? = text.toIntOrNull()
}
