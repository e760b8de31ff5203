/*
 * Posts a task to the main looper, queued even when it is called on the main thread.
 */
package app.consent

import android.os.Handler
import android.os.Looper

object MainThreadPoster : Function1<Runnable, Unit> {
    override fun invoke(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
