// Compile-time stand-in for kotlinx.coroutines' internal completed-value read of a Deferred, which
// app/callbacks/LiveDataObserverAction.kt's case 5 hands to its completer. The app never
// constructs LiveDataObserverAction with kind 5: nothing here runs.
package deferred

/** Stand-in; see the top of this file. */
class DeferredValue {
    fun completedValue(): Any? =
        throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")
}
