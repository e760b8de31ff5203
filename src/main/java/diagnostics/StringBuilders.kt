package diagnostics

/** Log message builders. */
object StringBuilders {
    /** A builder that starts with [text]. */
    @JvmStatic
    fun builderOf(text: String): StringBuilder = StringBuilder(text)
}
