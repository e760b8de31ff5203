package app.logging

/**
 * String building for log and error messages and file names.
 */
object LogBuilderHelper {

    /** [prefix], [name] and [suffix] joined, e.g. "lottie_cache_" + "anim" + ".json". */
    @JvmStatic
    fun join(prefix: String, name: String, suffix: String): String = prefix + name + suffix

    /** Appends [value] to [builder] and returns the text. */
    @JvmStatic
    fun h(value: Int, builder: StringBuilder): String = builder.append(value).toString()
}
