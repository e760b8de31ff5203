package D0

/** Argument checks (media3). */
object a_2 {
    /** Throws IllegalArgumentException with [message] unless [expression] holds. */
    @JvmStatic
    fun f(expression: Boolean, message: Any) {
        androidx.media3.common.util.Assertions.checkArgument(expression, message)
    }
}
