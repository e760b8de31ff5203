package H0

import android.util.Pair
import app.json.MultiTaskHolder
import X0.y_2

/** Forwards a media data event to the playlist's listener: kind 0 upstream discarded, 1 downstream format changed. */
class U_2(private val holder: MultiTaskHolder, private val event: Pair<Int, y_2?>, private val data: U0.g_2, private val kind: Int) : Runnable {
    override fun run() {
        val listener = listenerOf(holder)
        if (kind == 0) {
            listener.f(event.first, event.second, data)
        } else {
            listener.m(event.first, event.second, data)
        }
    }
}
