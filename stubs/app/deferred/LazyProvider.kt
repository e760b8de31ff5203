// Stand-in for Firebase's analytics connector (not served here): a provider.
package app.deferred

/** Gives a component once it is available. */
fun interface LazyProvider {
    fun get(): Any?
}
