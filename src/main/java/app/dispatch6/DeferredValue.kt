package app.dispatch6

/**
 * Holds a value that becomes available later.
 */
class DeferredValue {
    @Volatile
    @JvmField
    var value: Any? = null
}
