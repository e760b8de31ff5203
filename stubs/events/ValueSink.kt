// Compile-time stand-in for a library's internal receiver of an int, which
// app/foreground/NotifyTask.java's kind 3 (a copy of library notify runnables, which the app
// never constructs) calls: nothing calls it.
package events

/** Stand-in for a receiver of values. */
interface ValueSink {
    fun push(value: Int)
}
