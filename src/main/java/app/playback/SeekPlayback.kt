/*
 * Moves the current player to the given position with a direct seek.
 */
package app.playback

class SeekPlayback(private val viewModel: RadioPresenter, private val position: Long) {
    suspend operator fun invoke() {
        val vm = viewModel
        val pos = position
        vm.playerController.currentPlayer.seekTo(pos)
    }
}
