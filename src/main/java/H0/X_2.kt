package H0

import android.util.Pair
import app.json.MultiTaskHolder
import X0.q_2
import X0.y_2
import java.io.IOException

/** Forwards a load error to the playlist's listener; [kind] 0. */
class X_2(
    private val holder: MultiTaskHolder,
    private val event: Pair<Int, y_2?>,
    private val info: q_2?,
    private val data: U0.g_2,
    private val error: IOException,
    private val wasCanceled: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        listenerOf(holder).p(event.first, event.second, info, data, error, wasCanceled)
    }
}
