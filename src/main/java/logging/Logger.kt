package logging

import timber.log.Timber

/**
 * App log (ads, billing, player, screens). [log], [logger], [instance] and [tree] are this same
 * logger.
 */
object Logger : LogTree() {
    @JvmField
    val log: LogTree = this

    @JvmField
    val logger: LogTree = this

    @JvmField
    val instance: LogTree = this

    @JvmField
    val tree: LogTree = this

    /** Logs an unexpected [throwable] as an error. */
    fun exception(throwable: Throwable?, message: String?) = error(throwable, message)

    /** Logs [message] and [throwable] as an error under [tag]. */
    fun error(tag: String, message: String?, throwable: Throwable?) = Timber.tag(tag).e(throwable, message)
}
