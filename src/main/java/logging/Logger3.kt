package logging

/**
 * App log (alarm, cast, start, native ads). [logger] and [instance] are this same logger.
 */
object Logger3 : LogTree() {
    @JvmField
    val logger: LogTree = this

    @JvmField
    val instance: LogTree = this
}
