// Compile-time stand-in for gRPC's task that leaves a channel's idle mode, by its [owner], under
// the name app/dispatch5/TaskRunnable.kt's kind 5 uses;
// the app never constructs app/dispatch5/TaskRunnable.kt, whose cases copy library internals:
// nothing here runs.
package dispatch

/** Stand-in for the task. */
class DataReasonCodes private constructor() {
    val owner: Any
        get() = throw UnsupportedOperationException("gRPC internal: not reachable from the app")
}
