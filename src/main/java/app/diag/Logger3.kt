package app.diag

import android.util.Log

/**
 * The diagnostics SDK's utility and telephony log: each message goes to logcat under its tag.
 */
object Logger3 {

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun logWarning(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun logMessage(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun logError(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message.toString(), throwable)
    }

    @JvmStatic
    fun logException(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message.toString(), throwable)
    }

    @JvmStatic
    fun logThrowable(tag: String, throwable: Throwable?) {
        Log.w(tag, throwable)
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message.toString(), throwable)
    }

    @JvmStatic
    fun debug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }
}
