package app.state

/** The load states of `state`, under the names this package's users import. */
typealias LoadState = state.LoadState<*>

typealias LoadingState = state.LoadingState

typealias SearchSuccess = state.SearchSuccess<*>

typealias ErrorState = state.ErrorState
