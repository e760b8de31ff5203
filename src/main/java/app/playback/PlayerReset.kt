package app.playback

class PlayerReset(
    private val viewModel: RadioPresenter
) {
    suspend operator fun invoke() {
        // This acts only on the player that is current when it runs.
        viewModel.playerController.currentPlayer.reset()
    }
}
