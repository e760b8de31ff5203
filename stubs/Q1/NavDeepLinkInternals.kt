// Compile-time stand-ins for Navigation's deep-link internals: NavDeepLink (`y_2`) with its path
// argument names (`d`), its query parameters by name (`h`) and its fragment's argument names
// (`k`), and the deep-link request (`k_2`) that app/ui/callbacks/ScreenCallback.kt's cases 7 and 8
// read. The app never constructs ScreenCallback with kind 7 or 8: nothing here runs.
package Q1

/** Stand-in for NavDeepLink; see the top of this file. */
class y_2 {
    val d: List<String> get() = unreachable()
    val h: Lazy<Map<String, QueryParam>> get() = unreachable()
    val k: Lazy<List<String>> get() = unreachable()

    /** Stand-in for one query parameter's argument names (`b`). */
    class QueryParam {
        val b: List<String> get() = unreachable()
    }
}

/** Stand-in for the deep-link request; see the top of this file. */
class k_2

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Navigation internal: not reachable from the app")
