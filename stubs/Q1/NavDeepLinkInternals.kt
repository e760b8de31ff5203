// Compile-time stand-in for Navigation's deep-link internals: NavDeepLink (`y_2`) with its path
// argument names (`d`), its query parameters by name (`h`) and its fragment's argument names
// (`k`), that app/ui/callbacks/ScreenCallback.kt's case 7 reads (its case 8 takes the back-stack
// entry `k_2` of NavControllerInternals.kt). The app never constructs ScreenCallback with kind 7
// or 8: nothing here runs.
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

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Navigation internal: not reachable from the app")
