package logging

/**
 * Builds exception messages from a fixed prefix and a value.
 */
object LogBuilderHelper {
    /**
     * The prefix comes first: join(7, "type: ") gives "type: 7".
     */
    @JvmStatic
    fun join(value: Int, prefix: String): String = prefix + value
}
