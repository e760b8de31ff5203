package app.diag

import android.util.Log

/**
 * The diagnostics SDK's logger: each message goes to logcat under its tag.
 */
object Logger2 {

    private const val TAG = "DiagSdk"

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun logArgs(tag: String, vararg args: Any?) {
        Log.d(tag, args.joinToString(" "))
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    /** The same as [logArgs]: the arguments, joined by spaces. */
    @JvmStatic
    fun debug(tag: String, vararg args: Any?) {
        logArgs(tag, *args)
    }

    /** Verbose. */
    @JvmStatic
    fun f(tag: String, message: String?) {
        Log.v(tag, message.toString())
    }

    /** Warning. */
    @JvmStatic
    fun g(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun warn(tag: String, throwable: Throwable?) {
        Log.w(tag, throwable)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String?) = warning(tag, message)

    @JvmStatic
    fun logFailure(tag: String, message: String?, throwable: Throwable?) = error(tag, message, throwable)

    @JvmStatic
    fun warning(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message.toString(), throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message.toString(), throwable)
    }

    @JvmStatic
    fun logError(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message.toString(), throwable)
    }

    /** The same as [error] with a message. */
    @JvmStatic
    fun logError(tag: String, message: String?, throwable: Throwable?) = error(tag, message, throwable)

    /** A caught exception, as a warning. */
    @JvmStatic
    fun logException(tag: String, throwable: Throwable?) = warn(tag, throwable)

    /** Verbose. */
    @JvmStatic
    fun v(tag: String, message: String?) {
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    /** These calls carry no message (their arguments were left out), so nothing is logged. */
    @JvmStatic
    fun verbose() {}

    /** See [verbose]. */
    @JvmStatic
    fun trace() {}

    /** See [verbose]. */
    @JvmStatic
    fun a() {}
}
