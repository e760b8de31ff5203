package logging

/**
 * App log (ads, billing, screens). [log], [logger] and [instance] are this same logger.
 */
object Logger : LogTree() {
    @JvmField
    val log: LogTree = this

    @JvmField
    val logger: LogTree = this

    @JvmField
    val instance: LogTree = this
}
