// Compile-time stand-ins for gRPC's ManagedChannelImpl, InternalSubchannel and RetriableStream
// tasks and state (all private or package-private), under the names app/dispatch5/TaskRunnable.kt's
// kinds 1 to 16 use;
// the app never constructs app/dispatch5/TaskRunnable.kt, whose cases copy library internals:
// nothing here runs.
package rpcchannel

import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger

/** Stand-in for a channel task of [kind] on [target]. */
class ChannelTask(kind: Int, val target: Any?, payload: Any?) : Runnable {
    init {
        unreachable()
    }

    override fun run(): Unit = unreachable()
}

/** Stand-in for a value that grows when it is too small, with its [name]. */
class GrowingValue private constructor() {
    val amount: AtomicLong get() = unreachable()
    val name: String get() = unreachable()

    companion object {
        @JvmStatic
        val logger: Logger get() = unreachable()
    }
}

/** Stand-in for the task that leaves idle mode. */
class IdleExitTask private constructor() {
    val channel: ManagedChannel get() = unreachable()
}

/** Stand-in for the idle timer's task. */
class IdleTimerTask private constructor() {
    val channel: ManagedChannel get() = unreachable()
}

/** Stand-in for a call waiting for the channel to leave idle mode. */
class PendingCall private constructor() {
    val parent: Parent get() = unreachable()

    fun runPending(): Unit = unreachable()

    /** Stand-in for the calls' owner. */
    class Parent private constructor() {
        val channel: ManagedChannel get() = unreachable()
    }
}

/** Stand-in for the holder of a pending call. */
class PendingCallHolder private constructor() {
    val call: PendingCall get() = unreachable()
}

/** Stand-in for the task telling a listener it is ready. */
class ReadyTask private constructor() {
    val listener: Listener get() = unreachable()

    /** Stand-in for the listener. */
    interface Listener {
        fun onReady()
    }
}

/** Stand-in for a retriable stream. */
class RetryStream private constructor() {
    val closed: Boolean get() = unreachable()
    val listener: Listener get() = unreachable()

    fun drainSubstream(substream: Any?): Unit = unreachable()

    /** Stand-in for the stream's listener. */
    interface Listener {
        fun onStreamReady()
    }
}

/** Stand-in for the serializing executor's drain task. */
class SerializingTask private constructor() {
    fun drain(): Unit = unreachable()
}

/** Stand-in for a stream's state, whose [source] is asked for messages. */
interface StreamState {
    val source: Source

    /** Stand-in for the message source. */
    interface Source {
        fun request()
    }
}

/** Stand-in for the task shutting down a subchannel. */
class SubchannelShutdownTask private constructor() {
    val subchannel: InternalSubchannel get() = unreachable()
}

/** Stand-in for the task draining a substream of its [owner]'s stream. */
class SubstreamTask private constructor() {
    val owner: Owner get() = unreachable()
    val substream: Any? get() = unreachable()

    /** Stand-in for the substream's owner. */
    class Owner private constructor() {
        val stream: Any get() = unreachable()
    }
}

/** Stand-in for the task telling a listener the transport terminated. */
class TerminationTask private constructor() {
    val listener: Listener get() = unreachable()

    /** Stand-in for the listener. */
    interface Listener {
        fun onTerminated()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("gRPC internal: not reachable from the app")
