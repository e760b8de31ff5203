// Compile-time stand-ins for a remote session's connection event and status check that app/holder/TaggedHolder.kt's
// connected case (never constructed by the app) reads.
package sessions

class SessionEvent {
    fun status(): Int = throw UnsupportedOperationException("Session internal: not reachable from the app")

    fun info(): Any? = throw UnsupportedOperationException("Session internal: not reachable from the app")
}

object SessionStatus {
    fun isConnected(status: Int): Boolean =
        throw UnsupportedOperationException("Session internal: not reachable from the app")
}
