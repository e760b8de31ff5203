package utils

/**
 * Builds the text of value types' toString.
 */
object HashUtils {
    /** Appends [value] and then [suffix] to [builder], e.g. "PodcastItem(position=" + 3 + ")". */
    @JvmStatic
    fun appendClosing(suffix: String, value: Int, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
