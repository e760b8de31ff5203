package app.rpc

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/**
 * Thread factories for the RPC executors.
 */
object ThreadFactories {
    /**
     * Daemon threads named by [nameFormat] with a running count, so "pool-%d" gives "pool-0",
     * "pool-1", ...
     */
    @JvmStatic
    fun named(nameFormat: String): ThreadFactory {
        val count = AtomicLong()
        return ThreadFactory { runnable ->
            Thread(runnable, String.format(nameFormat, count.getAndIncrement())).apply { isDaemon = true }
        }
    }
}
