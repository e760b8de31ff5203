/*
 * Starts playback of the presenter's current playable. With none, it launches the idle-state
 * coroutine on the main dispatcher. Otherwise it cancels the play-end report, then loads the next
 * stream for a radio or replays a podcast episode by its media id.
 */
package app.playback

import app.media2.PodcastEpisode
import app.media2.Radio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal suspend inline fun playbackStart(scope: CoroutineScope, controller: RadioPresenter) {
    if (controller.currentPlayable == null) {
        scope.launch(CoroutineContexts.mainDispatcher, CoroutineStart.DEFAULT, IdleStateCoroutine(controller, null) as suspend CoroutineScope.() -> Unit)
    } else {
        controller.playbackReporter.cancelPlayEndReport()
        val playable = controller.currentPlayable
        when {
            playable is Radio -> {
                controller.unsubscribeMetadata()
                controller.loadNextStream2()
            }
            playable is PodcastEpisode -> {
                val mediaId = controller.mediaRepository.mediaId()
                if (mediaId != null) {
                    controller.playPlayable(mediaId, null, null)
                } else {
                    // No media id means the episode cannot be replayed, so playback is stopped.
                    controller.playbackStopped()
                }
            }
        }
    }
}
