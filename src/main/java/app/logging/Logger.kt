package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber; [tree] and [instance] name the same log.
 */
object Logger {

    @JvmStatic
    val tree: Logger get() = this

    @JvmStatic
    val instance: Logger get() = this

    /** Sets a one-time tag for the next message. */
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun logError(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Timber.tag(tag).e(throwable, message)
    }
}
