/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * The Facebook SDK's daily task of its app events logger.
 */
package periodic

/** Stand-in for the periodic task of [kind]. */
class PeriodicTask(kind: Int) : Runnable {
    override fun run(): Unit =
        throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")
}
