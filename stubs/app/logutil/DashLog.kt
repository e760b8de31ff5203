// Compile-time stand-in for ExoPlayer 2's Log.e under the name that app/location/ListenerAdapter.kt's
// DASH time sync error callback uses. The app never constructs a ListenerAdapter over a DASH
// media source: nothing here runs.
package app.logutil

/** Stand-in; see the top of this file. */
object DashLog {
    @JvmStatic
    fun r(tag: String, message: String, throwable: Throwable?): Unit =
        throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}
