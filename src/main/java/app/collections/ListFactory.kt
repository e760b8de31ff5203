package app.collections

/**
 * Makes the mutable lists that hold listeners.
 */
object ListFactory {
    fun <T> create(): MutableList<T> = ArrayList()
}
