package player

import app.playback.CoroutineContexts
import kotlinx.coroutines.MainCoroutineDispatcher

/** The dispatchers of the player's focus jobs. */
object PlayerDispatchers {
    /** The main thread, as for the other playback coroutines. */
    @JvmField
    val main: MainCoroutineDispatcher = CoroutineContexts.mainDispatcher
}
