package loadstate

/**
 * State of a search or list load, posted to its LiveData: [LoadingState], then [SearchSuccess]
 * or [ErrorState].
 */
sealed class LoadState<out T>

/** The load is running. */
object LoadingState : LoadState<Nothing>()

/** The load finished with [result]. */
class SearchSuccess<out T>(val result: T) : LoadState<T>()

/** The load failed with [error]. */
class ErrorState(val error: Throwable) : LoadState<Nothing>()
