/*
 * Runs searches for the search screens and publishes each outcome as a LoadState of
 * SearchResultResolved. search skips a repeat of a fresh query, cancels any running search and
 * posts loading. It then fetches the result on the IO dispatcher and resolves stations and
 * podcasts concurrently before posting success or an error. Each success stores its search id, and
 * the first reported click consumes it, so a search yields at most one click report. Separate
 * streams carry list settings, display events and the item the user selects.
 */
package app.search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.garlano.mytuner.dataprovider.api.SearchType
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import app.config.AppConfig
import billing.RadioRepository
import display.DisplayEvent
import app.favorites.FavoritesManager
import app.util3.ExecutorHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import livedata.EventLiveData
import loadstate.ErrorState
import loadstate.LoadState
import loadstate.LoadingState
import loadstate.SearchSuccess
import app.media2.MediaItem
import app.media2.Radio
import search.SearchContentType
import app.search.SearchRepository
import app.screens.menu.getStringPreference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import com.tordato.countryradios.R

class SearchViewModel(
    private val repository: SearchRepository,
    private val contentRepository: RadioRepository,
    private val favoritesUseCase: FavoritesManager,
    private val gamesRepository: ExecutorHolder,
) : ViewModel() {
    /**
     * Only the latest search runs; search and onCleared cancel the job held here.
     */
    private var searchJob: Job? = null
    private val mutableState = MutableLiveData<LoadState<SearchResultResolved>>()
    internal val state: LiveData<LoadState<SearchResultResolved>> = mutableState
    /**
     * Set on each success and cleared by getAndSet when a click is checked, so among concurrent
     * clicks only one can report.
     */
    private val pendingSearchUuid = AtomicReference<String?>(null)
    private val mutableEvents = MutableLiveData<Any>()
    public val events: LiveData<Any> = mutableEvents
    /** The list settings (playing flag and media id) the results lists follow; the source of [events]. */
    val presentationSettings: MutableLiveData<Any> get() = mutableEvents
    private val mutableResults = EventLiveData<DisplayEvent>()
    public val results: EventLiveData<DisplayEvent> = mutableResults
    private val mutableSelection = EventLiveData<SearchListItem>()
    public val selection: EventLiveData<SearchListItem> = mutableSelection

    // Reports a click on a search result, at most once per search.
    fun reportSelection(position: Int, item: MediaItem) {
        // Items other than podcasts and radios return here without touching the pending id.
        val type = when (item) {
            is Podcast -> SearchContentType.PODCAST
            is Radio -> SearchContentType.RADIO
            else -> return
        }
        val objectId = item.objectId
        val value = this.mutableState.value
        // The id comes from the current state, so a click is matched only against the result held
        // now.
        val searchUuid = if (value is SearchSuccess) value.result?.searchUuid else null
        // Short-circuiting leaves the pending id untouched when the state has no usable id.
        // Otherwise the id is consumed even on a mismatch, and then nothing is reported.
        if (searchUuid != null && !searchUuid.isBlank() && pendingSearchUuid.getAndSet(null) == searchUuid) {
            val appCodename = AppConfig.appCodename
            val searchType = when (type) {
                SearchContentType.RADIO -> SearchType.RADIO
                SearchContentType.PODCAST -> SearchType.PODCAST
            }
            // Positions are sent one-based: the first row, position 0, is reported as 1.
            RadioApi.trackSearchClick(appCodename, searchUuid, position + 1, searchType, objectId)
        }
    }

    override fun onCleared() {
        val job = this.searchJob
        if (job != null) {
            job.cancel(null)
        }
        this.searchJob = null
    }

    public fun search(searchText: String, isVIP: Boolean) {
        val value = this.mutableState.value
        if (value is SearchSuccess) {
            val result = value.result
            // toMinutes truncates, so a result 30 minutes 59 seconds old counts as 30 and is
            // reused, while 31 minutes forces a new search.
            if (result.query == searchText && TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - result.timestamp) <= 30L) {
                pf.d_2.a.a("Skip search request (results are already in memory)")
                return
            }
        }
        val job = this.searchJob
        if (job != null) {
            // Cancelling first stops an older, slower search from posting over the new one,
            // because its isActive checks then fail.
            job.cancel(null)
        }
        this.mutableState.postValue(LoadingState)
        this.searchJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val searchType = com.google.common.util.concurrent.c_2.j().applicationContext.getStringPreference(
                    R.string.pref_key_search_type,
                    ""
                )
                val searchResult = repository.search(searchText, searchType)
                if (searchResult == null) {
                    // Results and errors are posted only while the job is active, so a cancelled
                    // search stays silent.
                    if (isActive) {
                        mutableState.postValue(
                            ErrorState(RuntimeException("Search results for \"" + searchText + "\" came back null"))
                        )
                    }
                    return@launch
                }
                // Stations and podcasts load concurrently; both are awaited before anything is
                // posted. They load in a scope of their own, so a failure of either is thrown
                // here and caught below rather than cancelling the search.
                val (stations, podcasts) = coroutineScope {
                    val stationsDeferred = async {
                        val ids = searchResult.stationIds
                        val map = Radio.getByIds(com.google.common.util.concurrent.c_2.j().getDaoSession(), ids)
                        // Rows follow the order of stationIds and drop ids with no stored radio:
                        // ids [5, 9, 7] with 9 missing give [5, 7].
                        val list = ArrayList<Radio>(map.size)
                        for (id in ids) {
                            val radio = map[id]
                            if (radio != null) {
                                list.add(radio)
                            }
                        }
                        list
                    }
                    val podcastsDeferred = async {
                        contentRepository.getPodcasts(searchResult)
                    }
                    stationsDeferred.await() to podcastsDeferred.await()
                }
                if (isActive) {
                    val searchResultResolved = SearchResultResolved(
                        searchText,
                        System.currentTimeMillis(),
                        searchResult.searchUuid,
                        stations,
                        podcasts
                    )
                    // Stored before the success is posted, so a click on the new results finds a
                    // matching pending id.
                    pendingSearchUuid.set(searchResult.searchUuid)
                    mutableState.postValue(SearchSuccess(searchResultResolved))
                }
            } catch (e: Exception) {
                // Cancellation also lands here, but isActive is then false, so it is not reported
                // as an error.
                if (isActive) {
                    mutableState.postValue(ErrorState(e))
                }
            }
        }
    }

    public fun selectItem(selectedIndex: Int, item: MediaItem) {
        // The click report runs in GlobalScope on the IO dispatcher, so it is not cancelled with
        // this view model.
        GlobalScope.launch(Dispatchers.IO) {
            reportSelection(selectedIndex, item)
        }
        // The selection is posted at once, without waiting for the report.
        this.mutableSelection.postValue(SelectedListItem(item))
    }
}
