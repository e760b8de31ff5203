package pf

import logging.LogTree

/**
 * App log (player, alarm relaunch, ads). [instance] is this same logger.
 */
object Logger : LogTree() {
    @JvmField
    val instance: LogTree = this

    /** Logs an unexpected [throwable] as an error. */
    fun exception(throwable: Throwable?, message: String?) = error(throwable, message)
}
