package H0

import android.util.Pair
import app.json.MultiTaskHolder
import X0.y_2

/** Forwards a DRM event of [event] (window index, media period) to the playlist's listener: kind 0 keys loaded, 1 session released, 2 keys restored, 3 keys removed. */
class V_2(private val holder: MultiTaskHolder, private val event: Pair<Int, y_2?>, private val kind: Int) : Runnable {
    override fun run() {
        val listener = listenerOf(holder)
        when (kind) {
            0 -> listener.d(event.first, event.second)
            1 -> listener.y(event.first, event.second)
            2 -> listener.t(event.first, event.second)
            else -> listener.g(event.first, event.second)
        }
    }
}
