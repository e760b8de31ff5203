package app.state

/**
 * The state of loading a list: loading, loaded ([SearchSuccess]) or failed ([ErrorState]).
 */
sealed class LoadState

/** Loading is under way. */
object LoadingState : LoadState()

/** Loaded: [value] is the result (a list of items or a resolved search). */
class SearchSuccess(val value: Any?) : LoadState() {

    /** The same as [value]. */
    val items: Any? get() = value

    /** The same as [value]. */
    val result: Any? get() = value
}

/** Loading failed with [error]. */
class ErrorState(val error: Throwable) : LoadState()
