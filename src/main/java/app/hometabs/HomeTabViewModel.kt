/*
 * Loads one home tab's content and publishes it through tabs as a loading, success or error state.
 * Construction starts the first load, and every later reload goes through startRefreshOnAppResume:
 * it reads the refresh interval, then picks a source by tab type on the IO dispatcher.
 * refreshTimerTick reads the interval again and reloads only when it has grown.
 */
package app.hometabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ErrorState
import app.state.LoadingState
import app.state.SearchSuccess
import app.content.Clock
import app.content.ClosestRadios
import app.favorites.FavoritesManager
import app.favorites.store.SortOrder
import app.favorites.store.StationType
import app.favorites.store.UserSelectionHelper
import app.dispatch.HomeTabsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTabViewModel(
    private val tabType: String,
    private val homeTabsRepository: HomeTabsRepository,
    private val contentRepository: ClosestRadios,
    private val favoritesUseCase: FavoritesManager,
) : ViewModel() {
    /**
     * Stays zero until a load has read the interval; refreshTimerTick treats zero as nothing
     * loaded yet.
     */
    private var refreshIntervalMillis = 0L

    /**
     * Holds LoadingState, a SearchSuccess or an ErrorState, which is why it is typed Any.
     */
    private val _content = MutableLiveData<Any>()

    /**
     * _content is declared above this block, so it already exists when the first load writes to
     * it.
     */
    init {
        startRefreshOnAppResume()
    }

    val tabs: LiveData<Any> = _content

    /** The favourites, which the tab's item action ([HomeTabTask]) changes. */
    val favorites: FavoritesManager get() = favoritesUseCase

    fun startRefreshOnAppResume() {
        viewModelScope.launch {
            // Loading is published first, and refreshTimerTick skips while this state is current.
            _content.value = LoadingState

            // Any exception, including one from the interval read, becomes an ErrorState; in that
            // case no content is fetched.
            runCatching {
                refreshIntervalMillis = fetchRefreshInterval()
                val tabs = withContext(Dispatchers.IO) {
                    // Each branch picks a source, for example "RECENTS" gives recently played
                    // selections; any type not listed here goes to the repository.
                    when (tabType) {
                        "COUNTRY_TOP", "REGIONAL_APP_COUNTRY_TOP" -> fetchTopTabs()
                        "FAVORITES" -> fetchUserSelections(SortOrder.FAVORITE)
                        "RECENTS" -> fetchUserSelections(SortOrder.RECENTLY_PLAYED)
                        else -> fetchTabs()
                    }
                }
                // withContext returns to the view model's main dispatcher, so the value is set on
                // the main thread.
                _content.value = SearchSuccess(tabs)
            }.onFailure { throwable ->
                _content.value = ErrorState(throwable)
            }
        }
    }

    private suspend fun fetchTabs(): List<Any> = coroutineScope {
        homeTabsRepository.fetchTabs2(tabType)
    }

    /**
     * The user's selections of [order] kept on the device (favourites highest order first, recents
     * newest first), radios and podcasts, as the favourites tab lists them.
     */
    private fun fetchUserSelections(order: SortOrder): List<Any> =
        UserSelectionHelper.loadSelections(Clock.currentUser(), order, listOf(StationType.RADIO, StationType.PODCAST))
            .map { it.selectable }

    // Falls back to the closest radios when the tab has no content
    private suspend fun fetchTopTabs(): List<Any> = coroutineScope {
        val tabs = fetchTabs()
        // Throws if the load was cancelled after the fetch, so the closest-radios fallback does
        // not run for a load nobody is waiting on.
        ensureActive()
        tabs.ifEmpty {
            contentRepository.closestRadios()
        }
    }

    /**
     * The repository call runs on the IO dispatcher; both the load and refreshTimerTick read the
     * interval here.
     */
    private suspend fun fetchRefreshInterval(): Long = withContext(Dispatchers.IO) {
        return@withContext homeTabsRepository.fetchRefreshIntervalInMillis()
    }

    fun refreshTimerTick() {
        viewModelScope.launch {
            if (refreshIntervalMillis == 0L || _content.value is LoadingState) return@launch
            // Taken before the suspending read; with 60000 stored, a fresh value of 120000
            // reloads, while 60000 or less does nothing.
            val previous = refreshIntervalMillis
            // Reload only when the stored value has advanced
            if (fetchRefreshInterval() > previous) {
                startRefreshOnAppResume()
            }
        }
    }
}
