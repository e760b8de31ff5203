// Compile-time stand-in for gRPC's task that raises a growing value from [previous], under the name
// app/dispatch5/TaskRunnable.kt's kind 16 uses;
// the app never constructs app/dispatch5/TaskRunnable.kt, whose cases copy library internals:
// nothing here runs.
package session

/** Stand-in for the task. */
class SessionInfo private constructor() {
    val previous: Long get() = unreachable()
    val owner: Any get() = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("gRPC internal: not reachable from the app")
