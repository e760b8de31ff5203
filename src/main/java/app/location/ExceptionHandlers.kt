package app.location

/**
 * Shared callback instances: kind 0 maps any throwable to false, kind 1 ignores a timeout,
 * kind 2 returns its argument and any other kind ignores the throwable.
 */
class ExceptionHandlers(private val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField
        val NOT_CANCELLED = ExceptionHandlers(0)

        @JvmField
        val TIMEOUT_UNIT = ExceptionHandlers(1)

        @JvmField
        val IDENTITY = ExceptionHandlers(2)

        @JvmField
        val UNIT = ExceptionHandlers(3)
    }

    /**
     * Kinds 1 and 3 both return Unit, and only kind 2 passes its argument through, so every kind
     * above 2 behaves like UNIT.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> false
        1 -> Unit
        2 -> value
        else -> Unit
    }
}
