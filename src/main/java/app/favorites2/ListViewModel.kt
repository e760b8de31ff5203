package app.favorites2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Clock
import app.favorites.store.SortOrder
import app.favorites.store.StationType
import app.favorites.store.UserSelectionHelper
import app.podcast.loader.PodcastDependencies
import app.podcast.loader.RegionalDependencies
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view model of the favourites, recents and recommended lists: the user's favourite and
 * recently played stations and podcasts read from the database, and the recommended stations.
 */
class ListViewModel : ViewModel() {

    private val mutableFavoriteItems = MutableLiveData<LoadState>()
    private val mutableRecentItems = MutableLiveData<LoadState>()

    /** Loading, the favourites (highest order first), or the failure. */
    val favoriteItems: LiveData<LoadState> get() = mutableFavoriteItems

    /** Loading, the recently played items (newest first), or the failure. */
    val recentItems: LiveData<LoadState> get() = mutableRecentItems

    /** The list's selection: the grid flag and the item playing. */
    val selection = MutableLiveData<Any>()

    /** The list's actions (update the adapter, reload). */
    val listState = MutableLiveData<Any>()

    /** The screen's layout events (grid flag and adapter). */
    val events = MutableLiveData<Any>()

    /** Loading, the recommended stations, or the failure. */
    val loadState = MutableLiveData<LoadState>()

    /** The running load of the recommended stations; a new one cancels it first. */
    var refreshJob: Job? = null

    /** The home tabs' radio lists, the first source of the recommended stations. */
    @Suppress("UNCHECKED_CAST")
    val podcastDependencies: Lazy<PodcastDependencies> =
        lazy { ComponentFactory.podcastDependenciesFactory() as PodcastDependencies }

    /** The regional stations, the fallback source of the recommended stations. */
    val regionalDependencies: Lazy<RegionalDependencies> =
        lazy { ComponentFactory.regionalDependenciesFactory() as RegionalDependencies }

    fun loadFavorites() = load(mutableFavoriteItems, SortOrder.FAVORITE)

    fun loadRecents() = load(mutableRecentItems, SortOrder.RECENTLY_PLAYED)

    /** Reads both lists again. */
    fun refresh() {
        loadFavorites()
        loadRecents()
    }

    private fun load(target: MutableLiveData<LoadState>, order: SortOrder) {
        target.value = LoadingState
        viewModelScope.launch(Dispatchers.IO) {
            val state = try {
                val selections = UserSelectionHelper.loadSelections(
                    Clock.currentUser(),
                    order,
                    listOf(StationType.RADIO, StationType.PODCAST)
                )
                SearchSuccess(selections.map { it.selectable })
            } catch (e: Exception) {
                ErrorState(e)
            }
            target.postValue(state)
        }
    }
}
