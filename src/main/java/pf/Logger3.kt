package pf

import logging.LogTree

/**
 * App log (database, favourites, settings). [instance] and [tree] are this same logger.
 */
object Logger3 : LogTree() {
    @JvmField
    val instance: LogTree = this

    @JvmField
    val tree: LogTree = this
}
