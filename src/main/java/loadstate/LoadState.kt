package loadstate

/** The load states of `state`, under the names this package's users import. */
typealias LoadState<T> = state.LoadState<T>

typealias LoadingState = state.LoadingState

typealias SearchSuccess<T> = state.SearchSuccess<T>

typealias ErrorState = state.ErrorState
