// Compile-time stand-in for kotlinx.coroutines' internal marker symbol, which
// app/flow/SharedFlowSentinels.kt creates. The app never loads that copy of the library's
// shared-flow machinery (the served kotlinx.coroutines runs its own): nothing here runs.
package symbols

/** Stand-in for a named marker value. */
class Sentinel(name: String, defaultsMask: Int) {
    init {
        throw UnsupportedOperationException("kotlinx.coroutines internal: not reachable from the app")
    }
}
