package app.diag

import java.util.concurrent.CountDownLatch

/**
 * One run of the pings of a [PingJob] (held by [resultHolder]): the results of a grid of
 * [Config.rowCount] by [Config.columnCount] pings, stored row by row; [latch] opens once they are
 * all in. An error goes to [errorListener] with the results so far.
 */
class PingSession(
    @JvmField val config: Config,
    @JvmField val resultHolder: ResultHolder,
    @JvmField val errorListener: ErrorListener,
) {
    /** The size of the grid of pings. */
    class Config(@JvmField val rowCount: Int, @JvmField val columnCount: Int)

    /** Holds the job in [target]. */
    class ResultHolder(@JvmField var target: Any?) {
        /** [target], under the short name some listeners use. */
        val c: Any? get() = target
    }

    /** Hears the error of a session. */
    fun interface ErrorListener {
        fun onError(exception: Exception?, results: List<Any?>)

        /** [onError], under the short name some listeners use. */
        fun k(exception: Exception?, results: List<Any?>) = onError(exception, results)
    }

    @JvmField
    val latch = CountDownLatch(1)

    @JvmField
    val results: Array<Any?> = arrayOfNulls(config.rowCount * config.columnCount)

    /** The results stored so far. */
    fun snapshot(): List<Any?> = results.toList()

    /** [resultHolder], under the short name some listeners use. */
    val d: ResultHolder get() = resultHolder

    /** [latch], under the short name some listeners use. */
    val i: CountDownLatch get() = latch

    /** [errorListener], under the short name some listeners use. */
    val a: ErrorListener get() = errorListener

    /** [snapshot], under the short name some listeners use. */
    fun a(): List<Any?> = snapshot()

    /** [results], under the short name some listeners use. */
    val e: Array<Any?> get() = results
}
