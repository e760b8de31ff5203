package app.playback

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlayerReset(
    private val viewModel: RadioPresenter
) : suspend (CoroutineScope) -> Unit {
    /** As the playback coroutines launch it; [completion] is not kept. */
    constructor(viewModel: RadioPresenter, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // This acts only on the player that is current when it runs.
        viewModel.playerController.currentPlayer.reset()
    }
}
