// Compile-time stand-ins for gRPC's OkHttp transport, its stream state and its async sink (all
// private or package-private), under the names app/dispatch5/TaskRunnable.kt's kinds 1, 15 and 17
// use;
// the app never constructs app/dispatch5/TaskRunnable.kt, whose cases copy library internals:
// nothing here runs.
package rpctransport

import java.net.Socket
import java.util.concurrent.Executor
import okio.Buffer
import okio.Sink

/** Stand-in for the async sink. */
class AsyncSink private constructor() {
    val sink: Sink? get() = unreachable()
    val buffer: Buffer get() = unreachable()
    val transport: Any get() = unreachable()
    val socket: Socket? get() = unreachable()
}

/** Stand-in for a stream's transport state. */
interface HttpStreamState {
    fun reportFailure(error: Throwable)
}

/** Stand-in for the transport. */
class HttpTransport private constructor() {
    val executor: Executor get() = unreachable()
    val readerTask: Runnable get() = unreachable()
    val lock: Any get() = unreachable()
    var streamLimit: Int
        get() = unreachable()
        set(value) = unreachable()

    fun startPendingStreams(): Unit = unreachable()

    fun onException(error: Throwable): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("gRPC internal: not reachable from the app")
