// Compile-time stand-in for ExoPlayer 2's LoadEventInfo under the name and obfuscated members
// that app/location/ListenerAdapter.kt's DASH time sync callbacks use. The app never constructs a
// ListenerAdapter over a DASH media source: nothing here runs.
package app.loadevents

/** Stand-in; see the top of this file. */
class LoadEventRecord(loadDurationMs: Long) {
    init {
        unreachable()
    }

    companion object {
        @JvmStatic
        val b: Long get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
