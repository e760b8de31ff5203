// Compile-time stand-ins for Play Billing's client internals: its connection state holder, its
// error results and its logged error events (library internals; the billing library itself gets a
// stand-in). Only app/dispatch/DispatchRunnable.kt kind 22 (the service timeout) and
// app/executor/TaskRunnable.java kinds 12 to 17 (the timeouts of the client's calls) use them, and
// the app never constructs those kinds: nothing here runs.
package billing

/** Stand-in for the billing client that owns the service connection. */
class StateHolder {
    val connection: Connection get() = unreachable()

    fun deliverResult(result: Any?): Unit = unreachable()

    /** Stand-in for the client's service connection. */
    class Connection {
        var connectionState: Int
            get() = unreachable()
            set(value) = unreachable()
        var service: Any?
            get() = unreachable()
            set(value) = unreachable()

        fun recordEvent(event: Any?): Unit = unreachable()
    }
}

/** Stand-in for the client's result of a call. */
class BillingResult private constructor() {
    init {
        unreachable()
    }
}

/** Stand-in for the client's error results. */
object ErrorCodes {
    @JvmStatic
    val serviceTimeout: Any? get() = unreachable()

    /** A field the Java callers read: no result is ever made, so it holds none. */
    @JvmField
    val TIMED_OUT: BillingResult? = null
}

/** Stand-in for the client's logged error events. */
object ErrorFactory {
    @JvmStatic
    fun create(kind: Int, code: Int, result: Any?): Any? = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Play Billing internal: not reachable from the app")
