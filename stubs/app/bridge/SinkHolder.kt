// Compile-time stand-in for a library's internal holder of a value sink, which
// app/foreground/NotifyTask.java's kind 3 (a copy of library notify runnables, which the app
// never constructs) reads: nothing here runs.
package app.bridge

/** Stand-in for a holder of a sink. */
class SinkHolder private constructor() {
    @JvmField val sink: Any? = null

    init {
        throw UnsupportedOperationException("library internal: not reachable from the app")
    }
}
