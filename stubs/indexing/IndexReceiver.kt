// Compile-time stand-in for a library's internal receiver of an index, which
// app/foreground/NotifyTask.java's kind 2 (a copy of library notify runnables, which the app
// never constructs) calls: nothing calls it.
package indexing

/** Stand-in for a receiver of an index. */
interface IndexReceiver {
    fun receive(index: Int)
}
