package speedtest

import android.util.Log

/** The speed test's log, in the Android log under each caller's tag. */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logException(tag: String, e: Throwable) {
        Log.w(tag, e)
    }

    @JvmStatic
    fun logError(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }
}
