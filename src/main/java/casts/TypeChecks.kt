package casts

/** The null checks of the mappers' inputs. */
object TypeChecks {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun requireInstance(value: Any?) {
        if (value == null) throw NullPointerException("input must not be null")
    }
}
