package app.ui.callbacks

import app.playback.RadioPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import metadata.StreamMetadata

/**
 * The playback-state update that a song update (kind 23 of [ScreenCallback]) launches, in the form
 * it calls, with the continuation argument of a compiled suspend lambda (unused: the update is
 * launched as a block). The update reads the player, so it runs on the main thread, where the
 * player lives.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PlaybackStateUpdater(presenter: RadioPresenter, isSaved: Boolean, metadata: StreamMetadata, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { withContext(Dispatchers.Main) { app.playback.PlaybackStateUpdater(presenter, isSaved, metadata).invoke(this) } }

/** The flag that a song update sets on the playing station's row: the station has metadata. */
var app.db.entity.Radio.isError: Boolean
    get() = hasMetadata == true
    set(value) { hasMetadata = value }
