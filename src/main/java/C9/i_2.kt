package C9

import android.util.Pair
import app.json.MultiTaskHolder
import X0.y_2

/** Forwards a DRM session acquired event (with its state [state]) to the playlist's listener of [holder]; [kind] 2. */
class i_2(private val holder: MultiTaskHolder, private val event: Pair<Int, y_2?>, private val state: Int, private val kind: Int) : Runnable {
    override fun run() {
        ((holder.secondary as H0.b0_2).i).j(event.first, event.second, state)
    }
}
