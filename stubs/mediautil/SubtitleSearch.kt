// Compile-time stand-ins for Media3's Util.binarySearchFloor and Assertions.checkArgument under the
// names app/cues/CueTimeline.kt's subtitle methods use; the app never constructs CueTimeline, a
// merged holder of library internals: nothing here runs.
package mediautil

/** Stand-in for the floor search over sorted event times. */
object SearchUtils {
    @JvmStatic
    fun floorIndex(list: List<Long>, value: Long, inclusive: Boolean): Int =
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}

/** Stand-in for the argument check. */
object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean): Unit =
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
