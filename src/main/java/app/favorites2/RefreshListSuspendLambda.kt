/*
 * Posts a result to loadState. It asks podcastDependencies first and falls back to
 * regionalDependencies only when the first list is null or empty.
 */
package app.favorites2

import app.state.ErrorState
import app.state.SearchSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class RefreshListSuspendLambda(
    val viewModel: ListViewModel
) {
    public final suspend fun refresh(coroutineScope: CoroutineScope) {
        val scope = coroutineScope
        try {
            val deps = viewModel.podcastDependencies.getValue()
            var list = deps.loadRadioLists(25) as List<*>?
            scope.ensureActive()
            if (list != null && !list.isEmpty()) {
                viewModel.loadState.postValue(SearchSuccess(list))
                return
            }
            // Falls back to the second source when the first one returned nothing
            val regDeps = viewModel.regionalDependencies.getValue()
            list = regDeps.loadStations(25) as List<*>?
            scope.ensureActive()
            viewModel.loadState.postValue(SearchSuccess(list))
        } catch (e: kotlin.Exception) {
            // ensureActive rethrows a CancellationException once the scope is cancelled, even one
            // caught by this block, so a cancelled refresh posts nothing and its cancellation is
            // never posted as an ErrorState.
            scope.ensureActive()
            viewModel.loadState.postValue(ErrorState(e))
        }
    }
}
