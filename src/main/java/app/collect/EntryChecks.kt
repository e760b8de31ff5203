package app.collect

/** The checks of the entries put into unchangeable collections. */
object EntryChecks {
    /** Throws NullPointerException when [key] or [value] is null. */
    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
