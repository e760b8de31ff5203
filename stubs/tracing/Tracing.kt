// Compile-time stand-in for gRPC's tracing that app/holder/TaggedHolder.kt's writeHeaders case
// and app/dispatch5/TaskRunnable.kt's stream request case (neither constructed by the app) call.
package tracing

object Tracing {
    val impl: Any
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")

    fun startTask() {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }

    fun begin() {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }

    val task: java.io.Closeable
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")
}
