package app.deferred

/**
 * Provides a value once it is available.
 */
fun interface ValueProvider {
    fun get(): Any?
}
