// Compile-time stand-in for an internal of the Criteo publisher SDK's MRAID part (not served here):
// the tracker of an ad web view's on-screen position, which app.ads.mraid.MraidReadyAction (case 2)
// reads. The app never constructs AdWebViewClient, the only maker of MraidReadyAction.
package app.support

import app.ads.mraid.PositionListener
import java.lang.ref.WeakReference

class ViewPositionTracker(view: WeakReference<*>, metrics: Any?, scheduler: Any?) {
    /** A tracked view's bounds. */
    class Position(val x: Int, val y: Int, val width: Int, val height: Int)

    init {
        throw UnsupportedOperationException("Criteo internal: not reachable from the app")
    }

    var listener: PositionListener? = null
    val lastPosition: Position? = null
}
