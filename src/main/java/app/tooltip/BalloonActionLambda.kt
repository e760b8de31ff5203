package app.tooltip

import app.balloon.BalloonInstance
import app.balloon.DismissRunnable
import app.balloon.GoogleConsentManager

// Shared implementation of several balloon callbacks, selected by [index].
class BalloonActionLambda(
    private val bridge: BalloonInstance,
    private val index: Int,
) : () -> Any {
    /**
     * 0 dismisses, 1 wraps the balloon in a DismissRunnable, 2 fetches the balloon instance; any
     * other index closes both windows and removes the queued dismissRunnable.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> {
                bridge.dismiss()
                Unit
            }
            1 -> DismissRunnable(bridge)
            2 -> GoogleConsentManager.getBalloonInstance(bridge.context)
            else -> {
                bridge.isShowing = false
                bridge.overlayWindow.dismiss()
                bridge.popup.dismiss()
                bridge.handler.value.removeCallbacks(bridge.dismissRunnable.value)
                Unit
            }
        }
}
