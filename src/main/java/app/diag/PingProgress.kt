package app.diag

/**
 * One ping of a ping session's grid: its [row] and [column], and its [result].
 */
data class PingProgress(
    @JvmField val row: Int,
    @JvmField val column: Int,
    @JvmField val result: Any?,
) {
    /** [column], under the short name some listeners use. */
    val c: Int get() = column

    /** [result], under the short name some listeners use. */
    val e: Any? get() = result
}
