package player

import app.playback.focusLost
import app.rules.ServiceHelper
import focus.FocusLossReason
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The focus-loss job that [ServiceHelper.onFocusLost] launches on [controller]: ducks or pauses
 * the playback and records in [helper] why and whether it was playing.
 */
class FocusLostTask(
    private val reason: FocusLossReason?,
    private val controller: PlayerController,
    private val helper: ServiceHelper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusLost(reason!!, controller, helper)
    }
}
