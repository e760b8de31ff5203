// Compile-time stand-ins for the diagnostics SDK's video player source, its base and its logger,
// with the members that app/wiring/ProviderThunk.kt's kind 26 (start of the stop timer) uses. The
// app constructs no ProviderThunk of kind 26: nothing here runs.
package app.video.source

import android.os.Handler
import app.video.PlayerSourceBase

/** Stand-in; see the top of this file. */
class VideoPlayerSource private constructor() : PlayerSourceBase() {
    val stopDelayMillis: Long get() = unreachable()
    var timerStartedAt: Long
        get() = unreachable()
        set(value) = unreachable()
    val handler: Handler get() = unreachable()
    val stopRunnable: Runnable get() = unreachable()

    fun setState(): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("video SDK internal: not reachable from the app")
