// Compile-time stand-ins for a library's internal host and target of a deferred dispatch, which
// app/animation/DispatchingRunnable.kt's default dispatcher calls. The app never constructs
// DispatchingRunnable: nothing here runs.
package app.dispatch

/** Stand-in for the target of a dispatch. */
interface DispatchTarget

/** Stand-in for the handler that dispatches to a target. */
interface DispatchHandler {
    fun dispatch(target: DispatchTarget, flag: Boolean)
}

/** Stand-in for the host that holds the handler. */
interface DispatchHost {
    val handler: DispatchHandler
}
