/*
 * Reports to a callback, when run, that an interstitial ad refused a request: type 0 sends an
 * expand ActionError, and any other type sends a ResizeError.
 */
package app.interstitial

import app.ads.mraid.ActionError
import app.ads.mraid.ResizeError
import mraid.ResourceError

internal class CallbackErrorRunnable(
    private val callback: (ResourceError) -> Unit,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> callback(ActionError("Interstitial ad can't be expanded", "expand"))
            else -> callback(ResizeError("Interstitial ad can't be resized"))
        }
    }
}
