package C9

/** Argument checks (ExoPlayer 2). */
object b_2 {
    /** Throws IllegalArgumentException with [message] unless [expression] holds. */
    @JvmStatic
    fun f(expression: Boolean, message: Any) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(expression, message)
    }
}
