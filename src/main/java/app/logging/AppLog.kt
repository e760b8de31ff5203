package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber; [tree] and [logger] name the same log.
 */
object AppLog {

    @JvmStatic
    val tree: AppLog get() = this

    @JvmStatic
    val logger: AppLog get() = this

    fun debug(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }
}
