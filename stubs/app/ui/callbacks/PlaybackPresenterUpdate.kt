// Compile-time stand-in for the playback-state update that app/ui/callbacks/ScreenCallback.kt's
// case 23 launches for the stand-in app.player.PlaybackPresenter (the imported
// app.playback.PlaybackStateUpdater takes the app's RadioPresenter, so Kotlin's call resolution
// falls through to this function). The app never constructs ScreenCallback with kind 23: nothing
// here runs.
package app.ui.callbacks

import app.player.PlaybackPresenter
import metadata.StreamMetadata

/** Stand-in; see the top of this file. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PlaybackStateUpdater(
    presenter: PlaybackPresenter,
    isSaved: Boolean,
    metadata: StreamMetadata,
    continuation: Any?,
): Any? = throw UnsupportedOperationException("dead presenter code: not reachable from the app")
