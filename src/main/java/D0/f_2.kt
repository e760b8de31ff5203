package D0

import android.os.Handler

/** Posts work to [handler]'s thread. */
class f_2(private val handler: Handler) {
    fun c(runnable: Runnable): Boolean = handler.post(runnable)
}
