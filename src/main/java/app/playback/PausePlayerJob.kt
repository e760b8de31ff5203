/*
 * Pauses the current player and hands the paused state to the main thread. It reads the position
 * and duration first, then pauses, then launches SetPausedStateAction on Dispatchers.Main with
 * those values, the source and the shouldPause flag.
 */
package app.playback

import app.media2.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PausePlayerJob(
        private val source: Playable,
        private val controller: RadioPresenter,
        private val shouldPause: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Position and duration are read before pause() is called, so the action gets the values
        // from the moment playback stopped.
        val position = controller.playerController.position
        val duration = controller.playerController.duration
        controller.playerController.currentPlayer.pause()
        scope.launch(Dispatchers.Main, block = SetPausedStateAction(controller, position, source, shouldPause, duration, null) as suspend CoroutineScope.() -> Unit)
    }
}
