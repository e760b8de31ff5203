package strings

/**
 * Builds log and error texts.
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
}
