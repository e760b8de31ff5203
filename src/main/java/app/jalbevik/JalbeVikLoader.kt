package app.jalbevik

import app.content.Clock
import app.favorites.store.SortOrder
import app.favorites.store.UserSelectionHelper
import app.favorites.store.StationType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import state.ErrorState
import state.SearchSuccess

/**
 * Loads the user's favourite radios and podcasts, in their saved order, into the editor's load
 * state: the list, or the error that stopped the load.
 */
class JalbeVikLoader(private val viewModel: JalbeVikViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = try {
            SearchSuccess(
                UserSelectionHelper.loadSelections(
                    Clock.currentUser(),
                    SortOrder.FAVORITE,
                    listOf(StationType.RADIO, StationType.PODCAST),
                )
            )
        } catch (e: Exception) {
            ErrorState(e)
        }
        viewModel.loadState.postValue(state)
    }
}
