package app.checks

/**
 * Argument checks.
 */
object Preconditions2 {
    /** Throws NullPointerException naming [name] when [value] is null. */
    @JvmStatic
    fun h(value: Any?, name: String) {
        if (value == null) throw NullPointerException(name)
    }
}
