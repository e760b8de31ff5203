// Compile-time stand-in for WorkManager's internal future adapter (`n_2`) and its settable future
// (`b`: isDone, cancel, and `j`, setting an exception) that app/ui/callbacks/ScreenCallback.kt's
// case 14 completes. The app never constructs ScreenCallback with kind 14: nothing here runs.
package androidx.work

/** Stand-in; see the top of this file. */
class n_2 {
    val b: SettableFuture get() = unreachable()

    /** Stand-in for the settable future; see the top of this file. */
    class SettableFuture {
        val isDone: Boolean get() = unreachable()
        fun cancel(mayInterruptIfRunning: Boolean): Boolean = unreachable()
        fun j(throwable: Throwable): Boolean = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("WorkManager internal: not reachable from the app")
