// Compile-time stand-ins for gRPC's outbound stream and its transport state that app/holder/TaggedHolder.kt's writeHeaders
// case (never constructed by the app) copies.
package transport

class OutboundStream {
    class Method {
        val fullName: String
            get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }

    class State {
        val lock = Any()
    }

    val method: Method
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")

    var useGet: Boolean
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")
        set(value) = throw UnsupportedOperationException("gRPC internal: not reachable from the app")

    val state: State
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")
}

object TransportState {
    fun start(state: OutboundStream.State, headers: metadata.ViewCompatHelper, path: String) {
        throw UnsupportedOperationException("gRPC internal: not reachable from the app")
    }
}
