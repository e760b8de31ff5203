// Compile-time stand-ins for gRPC internals (grpc-core's managed channel, its subchannel picker,
// the pick arguments with their call options, and GrpcUtil's package-private pick-result helper)
// under the obfuscated names that GrpcCases.kt's resolveRequest (a case moved out of
// HomeTabsRepository) uses. The app never calls that case; the served grpc-core keeps these
// members private.
package bd

import io.grpc.internal.ClientTransport
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

private fun internal(): Nothing =
    throw UnsupportedOperationException("grpc-core internal: not reachable from the app")

/** Stands for grpc-core's managed channel (its picker, shutdown flag, delayed transport, executor). */
class O0_2 {
    val x: Picker? get() = internal()
    val F: AtomicBoolean get() = internal()
    val D: ClientTransport get() = internal()
    val m_2: Executor get() = internal()

    /** Stands for the channel's subchannel picker. */
    interface Picker {
        fun f(args: k1_2): Any?
    }
}

/** Stands for grpc-core's pick arguments; [a] their call options. */
class k1_2 {
    val a: Options get() = internal()

    /** Stands for the call options; [h] the wait-for-ready flag. */
    class Options {
        val h: Boolean? get() = internal()
    }
}

/** Stands for GrpcUtil's package-private getTransportFromPickResult. */
object h0 {
    @JvmStatic
    fun f(pickResult: Any?, waitForReady: Boolean): ClientTransport? = internal()
}
