package logging

import timber.log.Timber

/**
 * App log (alarm, cast, start, native ads, database, settings). [logger], [instance] and [tree]
 * are this same logger.
 */
object Logger3 : LogTree() {
    @JvmField
    val logger: LogTree = this

    @JvmField
    val instance: LogTree = this

    @JvmField
    val tree: LogTree = this

    /** Logs [message] and [t] at debug level. */
    fun d(t: Throwable?, message: String?) = Timber.d(t, message)
}
