package app.util3

/**
 * String checks.
 */
object StringUtils {

    /** Whether [input] is empty or holds only whitespace. */
    @JvmStatic
    fun isBlank(input: String): Boolean = input.isBlank()
}
