package D9

import android.util.Pair
import app.json.MultiTaskHolder
import X0.y_2

/** Forwards a DRM session manager error to the playlist's listener of [holder]; [kind] 4. */
class p_2(private val holder: MultiTaskHolder, private val event: Pair<Int, y_2?>, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {
        ((holder.secondary as H0.b0_2).i).o(event.first, event.second, error)
    }
}
