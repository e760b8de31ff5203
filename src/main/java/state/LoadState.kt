package state

/**
 * State of a screen's load, posted to its LiveData: [LoadingState], then [SearchSuccess] or
 * [ErrorState].
 */
sealed class LoadState

/** The load is running. */
object LoadingState : LoadState()

/** The load finished with [data]. */
class SearchSuccess(val data: Any?) : LoadState()

/** The load failed with [error]. */
class ErrorState(val error: Throwable) : LoadState()
