// Compile-time stand-ins for a library's internal listener registration (`d_2`, holding its
// tracker `a`: the lock `c`, the listener set `d` and the call `d()` made when the last listener
// leaves) and its listener (`b_2`) that app/callbacks/SearchResultsAction.kt's case 1 removes. The
// app never constructs SearchResultsAction with type 1: nothing here runs.
package B2

/** Stand-in for the listener registration; see the top of this file. */
class d_2 {
    val a: Tracker get() = unreachable()

    /** Stand-in for the tracker; see the top of this file. */
    class Tracker {
        val c: Any get() = unreachable()
        val d: MutableSet<b_2> get() = unreachable()
        fun d(): Unit = unreachable()
    }
}

/** Stand-in for the listener; see the top of this file. */
class b_2

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
