package H0

import android.util.Pair
import app.json.MultiTaskHolder
import X0.q_2
import X0.y_2

/** Forwards a load event to the playlist's listener: kind 0 started, 1 completed, 2 canceled. */
class W_2(
    private val holder: MultiTaskHolder,
    private val event: Pair<Int, y_2?>,
    private val info: q_2?,
    private val data: U0.g_2,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val listener = listenerOf(holder)
        when (kind) {
            0 -> listener.v(event.first, event.second, info, data)
            1 -> listener.s(event.first, event.second, info, data)
            else -> listener.u(event.first, event.second, info, data)
        }
    }
}
