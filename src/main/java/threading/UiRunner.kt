package threading

import android.os.Handler
import android.os.Looper

/** Runs callbacks on the main thread: at once when called there, else posted to it. */
class UiRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }
}
