package app.text

/**
 * Splits text around delimiters.
 */
object StringSplitter {
    /** [text] split around any of [delimiters], into at most [limit] parts (0: no limit). */
    @JvmStatic
    fun h0(text: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        text.split(*delimiters, limit = limit)
}
