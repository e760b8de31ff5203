// Compile-time stand-in for a library's internal state listener, which
// app/foreground/NotifyTask.java's kind 1 (a copy of library notify runnables, which the app
// never constructs) calls: nothing calls it.
package state

/** Stand-in for a listener of state changes. */
interface StateListener {
    fun onStateChanged(state: Int)
}
