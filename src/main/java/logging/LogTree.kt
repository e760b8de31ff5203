package logging

import timber.log.Timber

/**
 * The app's log front: every call goes to the trees planted in Timber at start-up. debug, info,
 * warn and error are Timber's d, i, w and e; a message with arguments is formatted by Timber.
 */
open class LogTree {
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    /** Logs [t] as an error with [message]. */
    fun logError(t: Throwable?, message: String?) = Timber.e(t, message)

    /** Tags the next call only, as Timber.tag does. */
    fun tag(tag: String): LogTree {
        Timber.tag(tag)
        return this
    }
}
