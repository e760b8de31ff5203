// Stand-in for Firebase's analytics connector (not served here): told when a provider is available.
package app.deferred

/** Told when a component's provider is available. */
fun interface ProviderCallback {
    fun handle(provider: LazyProvider?)
}
