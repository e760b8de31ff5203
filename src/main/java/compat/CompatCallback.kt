package compat

/** Converts a time or counter value for the running platform; where nothing differs it is kept. */
interface CompatCallback {
    fun passThrough(value: Long): Long
}
