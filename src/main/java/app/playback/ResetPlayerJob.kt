package app.playback

import kotlinx.coroutines.CoroutineScope

class ResetPlayerJob(private val player: RadioPresenter) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Sets mediaQueue to null, so no notifications will be received
        // Before the callback is set again the player will be idle, so we don't wan't notifications
        return player.playerController.run {
            // Read before the reset so the caller learns whether playback was running beforehand.
            val wasPlaying = isPlaying()
            mediaQueue = null
            currentPlayer.reset()
            mediaQueue = player.playerListener
            wasPlaying
        }
    }
}
