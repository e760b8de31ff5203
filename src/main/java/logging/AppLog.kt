package logging

/**
 * App log of the interstitials and broadcasts. [logger] and [tree] are this same logger.
 */
object AppLog : LogTree() {
    @JvmField
    val logger: LogTree = this

    @JvmField
    val tree: LogTree = this
}
