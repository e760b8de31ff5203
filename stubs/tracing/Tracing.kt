// Compile-time stand-in for gRPC's tracing that app/holder/TaggedHolder.kt's writeHeaders case (never constructed by the
// app) calls.
package tracing

object Tracing {
    val impl: Any
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")

    fun startTask() {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }
}
