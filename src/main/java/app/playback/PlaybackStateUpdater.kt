/*
 * Reads the player controller's position, duration, playing and prepared flags and locality on the
 * calling coroutine. It then passes them, with the requested playing flag and stream metadata, to
 * updatePlayingState on the Default dispatcher.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import metadata.StreamMetadata

class PlaybackStateUpdater(
    private val viewModel: RadioPresenter,
    private val isPlaying: Boolean,
    private val callback: StreamMetadata?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val cb = callback

        val pos = vm.playerController.position
        val duration = vm.playerController.duration
        val controllerPlaying = vm.playerController.isPlaying()
        val isPrepared = vm.playerController.currentPlayer.isPrepared
        val isLocal = vm.playerController.isLocal

        // The values were read before this launch, so the background update works with what the
        // controller held at call time, not at run time.
        scope.launch(Dispatchers.Default) {
            vm.updatePlayingState(controllerPlaying, isLocal, isPrepared, pos, isPlaying, duration, cb)
        }
    }
}
