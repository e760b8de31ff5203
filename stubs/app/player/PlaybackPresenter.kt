// Compile-time stand-in for the playback presenter that app/ui/callbacks/ScreenCallback.kt's case
// 23 (a stream's track metadata shown on the player) reads: that code does not fit the app's
// presenter (app.playback.RadioPresenter keeps StreamMetadata, not TrackInfo, and has no such
// session wrapper), and the app never constructs ScreenCallback with kind 23: nothing here runs.
package app.player

import app.media2.Playable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import track.TrackInfo

/** Stand-in; see the top of this file. */
class PlaybackPresenter {
    val acceptMetadata: AtomicBoolean get() = unreachable()

    var lastSongMetadata: TrackInfo?
        get() = unreachable()
        set(value) = unreachable()

    val sessionStore: SessionWrapper get() = unreachable()

    val currentPlayable: Playable? get() = unreachable()

    fun showMetadata(info: TrackInfo, animate: Boolean): Unit = unreachable()

    fun checkPlayable(playable: Playable?): Boolean = unreachable()

    fun launch(context: CoroutineContext, block: Any?): Unit = unreachable()

    /** Stand-in for the session wrapper (`primary`, `secondary`); see the top of this file. */
    class SessionWrapper {
        val primary: Any? get() = unreachable()
        val secondary: Entry? get() = unreachable()
    }

    /** Stand-in for the wrapper's secondary entry; see the top of this file. */
    class Entry {
        var isError: Boolean
            get() = unreachable()
            set(value) = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("dead presenter code: not reachable from the app")
