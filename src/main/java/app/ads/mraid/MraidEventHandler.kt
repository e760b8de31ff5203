/*
 * Turns asynchronous MRAID results into JavaScript notifications and state changes on a
 * PositionListener. Kind selects close (0), expand (1), a string task run on the listener's
 * executor (2) or resize (3), and any other kind only reports errors. Every ActionError or
 * ResizeError is dispatched as an event, and result types that match no branch are ignored.
 */
package app.ads.mraid

import app.tasks.ArgsRunnable
import kotlin.jvm.internal.Lambda

class MraidEventHandler(val owner: PositionListener, val kind: Int) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(state: Any): Any {
        val o = owner
        when (kind) {
            0 -> when (val result = state as ActionResult) {
                is ActionError -> o.dispatcher.dispatchEvent(result.message, result.action)
                // Closing happens only on success; an error leaves the ad as it is.
                ActionSuccess -> PositionListener.close(o)
                else -> {}
            }
            1 -> when (val result = state as ActionResult) {
                is ActionError -> o.dispatcher.dispatchEvent(result.message, result.action)
                ActionSuccess -> {
                    o.dispatcher.callJs("notifyExpanded")
                    // State 3 is set after the expand notification reaches the page.
                    o.state = 3
                }
                else -> {}
            }
            // The state argument must be a String, or the cast throws before anything runs.
            2 -> o.executor.execute(ArgsRunnable(14, o, state as String))
            3 -> when (val result = state as ResizeResult) {
                is ResizeError -> {
                    o.dispatcher.dispatchEvent(result.message, "resize")
                    // A failed resize clears resized, so a later ready sequence may again apply
                    // the tracker's position.
                    o.resized = false
                }
                is ResizeSuccess -> {
                    o.dispatcher.callJs("notifyResized")
                    // The geometry is applied only after notifyResized has been sent, and state 4
                    // follows.
                    o.applyResize(result.x, result.y, result.width, result.height)
                    o.state = 4
                }
                else -> {}
            }
            else -> when (val result = state as ActionResult) {
                is ActionError -> o.dispatcher.dispatchEvent(result.message, result.action)
                ActionSuccess -> {}
                else -> {}
            }
        }
        return Unit
    }
}
