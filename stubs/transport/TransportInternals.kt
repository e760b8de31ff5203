// Compile-time stand-ins for gRPC's InternalSubchannel internals (the subchannel, its logger,
// registry, transports and the tasks it queues) under the names that app/rules/ServiceHelper.kt's
// transport listener uses. The app never constructs that case: nothing here runs.
package transport

import rpc.SerialExecutor

/** Stand-in for the subchannel. */
class TransportManager {
    val logger: Logger get() = unreachable()
    val executor: SerialExecutor get() = unreachable()
    val registry: Registry get() = unreachable()

    /** Stand-in for the channel logger. */
    class Logger {
        fun log(level: Int, message: String): Unit = unreachable()

        fun logFormatted(level: Int, format: String, vararg args: Any?): Unit = unreachable()
    }

    /** Stand-in for the channelz registry. */
    class Registry {
        val transports: MutableMap<Long, Any?> get() = unreachable()
    }

    companion object {
        @JvmStatic
        fun statusText(status: Any?): Any? = unreachable()
    }
}

/** Stand-in for a transport with a log id. */
class ManagedTransport {
    fun getLogId(): LogId = unreachable()

    /** Stand-in for the log id. */
    class LogId {
        val id: Long get() = unreachable()
    }
}

/** Stand-in for a transport the subchannel tracks as in use. */
class TrackedTransport

/** Stand-in for the listener's queued ready and terminated reports. */
class ListenerTask(listener: Any?, kind: Int) : Runnable {
    override fun run(): Unit = unreachable()
}

/** Stand-in for the queued shutdown report. */
class TransportRunnable(kind: Int, listener: Any?, status: Any?) : Runnable {
    override fun run(): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("gRPC internal: not reachable from the app")
