/*
 * gRPC names that app.bridge.MultiHolder's type 22 (a copy of gRPC's application-thread deframer
 * listener, whose class grpc-core keeps package-private) uses. The transport executor (nested in
 * that package-private class), the listener interface (the deframer listener under the names the
 * copy gives its methods) and the close and failure tasks (anonymous classes inside grpc-core)
 * are compile-time stand-ins; the app never constructs type 22 (it builds MultiHolder only as
 * types 12, 14 and 27), so the tasks are not reached and throw.
 */
package transport

import io.grpc.internal.StreamListener.MessageProducer

/** Runs a task on the transport thread. */
interface TransportExecutor {
    fun runOnTransportThread(r: Runnable)
}

/** The deframer listener: read byte counts, available messages, close and failure. */
interface MessageDeframerListener {
    fun dispatchStatus(status: Int)

    fun consumeStreams(producer: MessageProducer)

    fun setAudioEnabled(streamType: Boolean)

    fun onError(e: Throwable)
}

/** Hands a deframing failure to the stored listener. */
class ErrorTask(kind: Int, holder: Any?, cause: Throwable) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }
}

/** Hands the deframer's close (with the partial-message flag) to the stored listener. */
class FlagTask(kind: Int, holder: Any?, flag: Boolean) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }
}
