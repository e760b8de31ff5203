package strings

/**
 * Builds log and error texts and file names.
 */
object LogBuilderHelper {
    /** [prefix], [middle] and [suffix] joined, e.g. "AdMob(" + name + ")". */
    @JvmStatic
    fun concat(prefix: String, middle: String?, suffix: String): String = prefix + middle + suffix

    /** [prefix] followed by [number], e.g. "NOTIF_SUGGESTED_PLAY_2". */
    @JvmStatic
    fun appendNumber(number: Int, prefix: String): String = prefix + number

    /** [message] followed by [value], e.g. "Unrecognized viewType=7". */
    @JvmStatic
    fun buildMessage(value: Int, message: String): String = message + value

    /** The prefix comes first: join(7, "type: ") gives "type: 7". */
    @JvmStatic
    fun join(value: Int, prefix: String): String = prefix + value

    /** [prefix], [name] and [suffix] joined, e.g. "lottie_cache_" + "anim" + ".json". */
    @JvmStatic
    fun join(prefix: String, name: String, suffix: String): String = prefix + name + suffix

    /** Appends [value] to [builder] and returns the text. */
    @JvmStatic
    fun h(value: Int, builder: StringBuilder): String = builder.append(value).toString()
}
