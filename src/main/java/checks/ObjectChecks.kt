package checks

/**
 * Null checks of values that the code relies on.
 */
object ObjectChecks {
    /** Throws a NullPointerException when [value] is null. */
    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
