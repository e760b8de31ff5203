// Compile-time stand-in for a library's internal holder of a state listener, which
// app/foreground/NotifyTask.java's kind 1 (a copy of library notify runnables, which the app
// never constructs) reads: nothing here runs.
package listeners

/** Stand-in for a holder of a listener. */
class ListenerHolder private constructor() {
    @JvmField val listener: Any? = null

    init {
        throw UnsupportedOperationException("library internal: not reachable from the app")
    }
}
