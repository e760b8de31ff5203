/*
 * Updates the increased-volume flag and, when a playable with song metadata is present, runs a
 * volume fade to the given level on Dispatchers.Default.
 */
package app.playback

import app.volume.VolumeFadeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAvailability(private val controller: RadioPresenter, private val enabled: Boolean, private val volume: Float) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isPlayable = controller.currentPlayable != null && controller.lastSongMetadata != null
        // When enabled, the flag is set only if playable. When disabled, it is cleared in every
        // case.
        if (enabled) {
            if (isPlayable) {
                controller.increasedVolume.set(true)
            }
        } else {
            controller.increasedVolume.set(false)
        }
        if (isPlayable) {
            withContext(Dispatchers.Default) { VolumeFadeCoroutine(controller.volumeFader, volume).run(this) }
        }
    }
}
