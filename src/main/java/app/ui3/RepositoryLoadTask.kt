package app.ui3

import billing.RadioRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import state.ErrorState
import state.LoadingState
import state.SearchSuccess

/**
 * Loads the countries shown in the world list (other than the current one), each with its number
 * of visible radios, into the view model's state: loading first, then the list or the error. A
 * result that arrives after the scope ended is dropped.
 */
class RepositoryLoadTask(private val viewModel: RepositoryViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.mutableState
        state.postValue(LoadingState)
        try {
            val countries = RadioRepository.getCountriesWithRadios()
            if (scope.isActive) state.postValue(SearchSuccess(countries))
        } catch (e: Throwable) {
            if (scope.isActive) state.postValue(ErrorState(e))
        }
    }
}
