package state

/**
 * State of a screen's load, posted to its LiveData: [LoadingState], then [SearchSuccess] or
 * [ErrorState]. `app.state` and `loadstate` name these same classes.
 */
sealed class LoadState<out T>

/** The load is running. */
object LoadingState : LoadState<Nothing>()

/** The load finished with [value] (a list of items or a resolved search). */
class SearchSuccess<out T>(val value: T) : LoadState<T>() {

    /** The same as [value]. */
    val data: T get() = value

    /** The same as [value]. */
    val items: T get() = value

    /** The same as [value]. */
    val result: T get() = value
}

/** The load failed with [error]. */
class ErrorState(val error: Throwable) : LoadState<Nothing>() {

    /** The same as [error]. */
    val throwable: Throwable get() = error
}
