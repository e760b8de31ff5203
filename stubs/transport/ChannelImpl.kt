// Compile-time stand-in for gRPC's ManagedChannelImpl internals (its in-use aggregator, delayed
// transport, shutdown flags, name-resolver shutdown and termination check, all private), under the
// names that app/diag/HolderAdapter.kt's transport listener (transportInUse, transportShutdown,
// transportTerminated) uses. The app never constructs HolderAdapter around a channel: nothing here
// runs.
package transport

import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for the channel. */
class ChannelImpl private constructor() {
    val inUseAggregator: InUseAggregator get() = unreachable()
    val delayedTransport: Any? get() = unreachable()
    val shutdown: AtomicBoolean get() = unreachable()
    var terminating: Boolean
        get() = unreachable()
        set(value) = unreachable()

    fun shutdownResolver(restart: Boolean): Unit = unreachable()

    /** Stand-in for the aggregate in-use state of the channel's transports. */
    class InUseAggregator {
        fun updateObjectInUse(transport: Any?, inUse: Boolean): Unit = unreachable()
    }

    companion object {
        @JvmStatic
        fun maybeTerminate(channel: ChannelImpl): Unit = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("gRPC internal: not reachable from the app")
