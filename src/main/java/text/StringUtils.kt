package text

/**
 * Null-safe text checks.
 */
object StringUtils {
    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** True for null, "" or whitespace only. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** A search query as it is searched: without surrounding blanks. */
    @JvmStatic
    fun handleQuery(query: String): String = query.trim()
}
