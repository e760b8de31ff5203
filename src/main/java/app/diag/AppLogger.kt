package app.diag

import android.util.Log

/**
 * The log of the diagnostics SDK's parsers and version checks: each message goes to logcat under
 * its tag.
 */
object AppLogger {
    @JvmStatic
    fun debug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun warn(tag: String, message: String?, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message.toString(), throwable)
    }
}
