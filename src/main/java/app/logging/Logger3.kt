package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber; [instance] and [logger] name the same log.
 */
object Logger3 {

    @JvmStatic
    val instance: Logger3 get() = this

    @JvmStatic
    val logger: Logger3 get() = this

    fun debug(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun d(throwable: Throwable?, message: String) {
        Timber.d(throwable, message)
    }

    /** Logs [format] filled with [args], as String.format does. */
    @JvmStatic
    fun info(format: String, vararg args: Any?) {
        Timber.i(format, *args)
    }

    @JvmStatic
    fun warn(message: String) {
        Timber.w(message)
    }
}
