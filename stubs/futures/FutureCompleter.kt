// Compile-time stand-in for concurrent-futures' internal callback completer (its flag, tag,
// future with its delegate, and cancellation future) that app/callbacks/LiveDataObserverAction.kt's
// case 5 completes. The app never constructs LiveDataObserverAction with kind 5: nothing here
// runs.
package futures

/** Stand-in; see the top of this file. */
class FutureCompleter {
    var completed: Boolean
        get() = unreachable()
        set(value) = unreachable()
    var tag: Any?
        get() = unreachable()
        set(value) = unreachable()
    var future: SafeFuture?
        get() = unreachable()
        set(value) = unreachable()
    var cancellation: Any?
        get() = unreachable()
        set(value) = unreachable()

    fun set(value: Any?): Boolean = unreachable()

    /** Stand-in for the completer's future; see the top of this file. */
    class SafeFuture {
        val delegate: Delegate get() = unreachable()
    }

    /** Stand-in for the future's resolvable delegate; see the top of this file. */
    class Delegate {
        fun cancel(mayInterruptIfRunning: Boolean): Boolean = unreachable()
        fun setException(error: Throwable): Boolean = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("concurrent-futures internal: not reachable from the app")
