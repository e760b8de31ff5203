// Compile-time stand-ins for ExoPlayer 2's ParsingLoadable under the obfuscated members, and the
// loader's "don't retry" answer under the name, that app/location/ListenerAdapter.kt's DASH time
// sync callbacks (onLoadCompleted, onLoadError, onLoadCanceled) use. The app never constructs a
// ListenerAdapter over a DASH media source: nothing here runs.
package app.loading

import android.net.Uri
import com.google.android.exoplayer2.upstream.Loader

/** Stand-in for the time sync's ParsingLoadable. */
class LoadDataRequest private constructor() {
    val b: Long get() = unreachable()
    val d: Int get() = unreachable()
    val f: Source get() = unreachable()
    val h: Any? get() = unreachable()

    /** Stand-in for its data source. */
    class Source private constructor() {
        val d: Uri? get() = unreachable()
    }
}

/** The loader's answers, as the DASH callbacks name them. */
object MediaLoader {
    /** Don't retry. */
    @JvmField
    val g: Loader.LoadErrorAction = Loader.DONT_RETRY
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
