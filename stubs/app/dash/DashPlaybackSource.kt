// Compile-time stand-in for ExoPlayer 2's DashMediaSource under the name and obfuscated private
// members (its event dispatcher, elapsed-realtime offset and time sync handlers) that
// app/location/ListenerAdapter.kt's DASH time sync callbacks use. The app never constructs a
// ListenerAdapter over a DASH media source: nothing here runs.
package app.dash

import app.loadevents.LoadEventRecord
import app.loading.LoadDataRequest
import java.io.IOException

/** Stand-in; see the top of this file. */
class DashPlaybackSource private constructor() {
    val s: Events get() = unreachable()
    var N: Long
        get() = unreachable()
        set(value) = unreachable()

    fun y(loadable: LoadDataRequest, elapsedRealtimeMs: Long, loadDurationMs: Long): Unit = unreachable()

    fun z(processManifest: Boolean): Unit = unreachable()

    /** Stand-in for the media source's event dispatcher. */
    class Events private constructor() {
        fun u(loadEventInfo: LoadEventRecord, dataType: Int): Unit = unreachable()

        fun y(loadEventInfo: LoadEventRecord, dataType: Int, error: IOException, wasCanceled: Boolean): Unit = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
