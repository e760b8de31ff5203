/*
 * Reacts to losing audio focus. Only when the player is playing does it save the loss reason on
 * the helper, duck or pause, mark the helper active and unsubscribe from metadata. Loading is
 * cleared in every case.
 */
package app.playback

import focus.FocusLossReason
import reporting.ErrorReporter
import app.rules.ServiceHelper

internal suspend inline fun focusLost(
    focusState: FocusLossReason,
    controller: RadioPresenter,
    stateHolder: ServiceHelper
) {
    ErrorReporter.getInstance().log("onFocusLost $focusState    check isPlaying=${controller.networkState.isPlaying()}")
    val playerController = controller.networkState
    val isPlaying = playerController.isPlaying()
    if (isPlaying) {
        stateHolder.target = focusState
        when (focusState) {
            // Ducking only drops the volume to 0.2, so playback and metadata acceptance continue.
            FocusLossReason.TRANSIENT_CAN_DUCK -> {
                playerController.currentPlayer.setVolume(0.2f)
            }
            FocusLossReason.PERMANENT, FocusLossReason.TRANSIENT -> {
                ErrorReporter.getInstance().log("setting acceptMetadata false (ON FOCUS LOST)")
                controller.acceptMetadata.set(false)
                playerController.currentPlayer.pause()
            }
        }
        stateHolder.active = true
    }
    if (isPlaying) {
        controller.unsubscribeMetadata()
    }
    controller.loading = false
}
