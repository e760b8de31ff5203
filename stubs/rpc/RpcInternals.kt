// Compile-time stand-in for gRPC's SynchronizationContext under the name that
// app/rules/ServiceHelper.kt's transport listener (gRPC's InternalSubchannel listener) uses. The app
// never constructs that case: nothing here runs.
package rpc

/** Stand-in for the serial executor. */
class SerialExecutor {
    fun execute(task: Runnable): Unit =
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
}
