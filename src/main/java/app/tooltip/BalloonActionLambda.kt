package app.tooltip

import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPersistence

// Shared implementation of several balloon callbacks, selected by [index].
class BalloonActionLambda(
    private val bridge: Balloon,
    private val index: Int,
) : () -> Any {
    /**
     * 0 dismisses, 1 wraps the balloon's dismiss in a Runnable (the library's auto-dismiss), 2 fetches the balloon's
     * persistence; any other index closes both windows and removes the queued auto-dismiss
     * runnable, which the library's dismiss does.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> {
                bridge.dismiss()
                Unit
            }
            1 -> Runnable { bridge.dismiss() }
            2 -> BalloonPersistence.getInstance(bridge.getContentView().context)
            else -> {
                bridge.dismiss()
                Unit
            }
        }
}
