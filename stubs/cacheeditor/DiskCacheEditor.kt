// Compile-time stand-in for a library's internal disk LRU cache editor, which
// app/callbacks/LiveDataObserverAction.kt's case 1 detaches. The app never constructs
// LiveDataObserverAction with kind 1: nothing here runs.
package cacheeditor

/** Stand-in; see the top of this file. */
class DiskCacheEditor {
    fun detach(): Unit =
        throw UnsupportedOperationException("disk cache internal: not reachable from the app")
}
