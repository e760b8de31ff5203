/*
 * Resumes the current player as a suspend function value. When a restart is asked for on a local
 * player, it first rewinds to the default position. It then reports the playback on the IO
 * dispatcher.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media2.Playable

class PlaybackStarter(
    private val restart: Boolean,
    private val viewModel: RadioPresenter,
    private val playable: Playable,
    private val forceReload: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val m = playable
        val force = forceReload
        val shouldRestart = restart

        if (shouldRestart && vm.playerController.isLocal) {
            // The location update is launched and not awaited, so the seek and play below may run
            // before it finishes.
            scope.launch(Dispatchers.Default) {
                vm.setPlaybackLocation(m, force)
            }

            val player = vm.playerController.currentPlayer
            player.seekToDefaultPosition()
        }

        val player = vm.playerController.currentPlayer
        player.play()

        // Reporting runs on every call, restart or not, and does not delay play.
        scope.launch(Dispatchers.IO) {
            vm.reportPlayback(shouldRestart, m)
        }
    }
}
