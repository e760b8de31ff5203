package text

/** Text searches. */
object StringSplitter {
    /** Whether [text] contains [other]. */
    @JvmStatic
    fun containsText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
