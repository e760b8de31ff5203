package app.ui.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.HomeTabsRepository
import app.model.HomeTabsResult
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home screen's tabs. [tabs] goes to LoadingState, then to SearchSuccess with the
 * repository's list of HomeTabInfo (the stored tabs, else the defaults), or to ErrorState when
 * loading throws. When [enabled], loading starts at once.
 */
class TabsViewModel(private val enabled: Boolean, private val repository: HomeTabsRepository) : ViewModel() {
    private val _tabs = MutableLiveData<LoadState>()

    val tabs: LiveData<LoadState> = _tabs

    init {
        if (enabled) load()
    }

    fun load() {
        viewModelScope.launch {
            _tabs.value = LoadingState
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.ensureTabsLoaded()
                    (repository.cached as HomeTabsResult).tabs
                }
            }.onSuccess { _tabs.value = SearchSuccess(it) }
                .onFailure { _tabs.value = ErrorState(it) }
        }
    }
}
