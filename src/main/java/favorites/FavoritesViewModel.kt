package favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorites2.ComponentFactory
import app.podcast.loader.PodcastDependencies
import app.podcast.loader.RadioListLoader
import app.podcast.loader.RegionalDependencies
import app.podcast.loader.StationLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The recommended radios: the home tabs' radio list, or the regional top when that list is missing
 * or empty, up to 25. Loaded once when the view model is made; [loadingState] is true while it
 * runs, [items] gets the radios (none after a failure) and [emptyState] tells whether there are none.
 */
class FavoritesViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<Any?>>()
    val emptyState = MutableLiveData<Boolean>()

    init {
        load()
    }

    fun load() {
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val radios: List<Any?> = try {
                val podcastDependencies = ComponentFactory.podcastDependenciesFactory() as PodcastDependencies
                val lists = with(RadioListLoader(podcastDependencies, 25)) { load() }
                if (!lists.isNullOrEmpty()) lists.toList()
                else StationLoader(ComponentFactory.regionalDependenciesFactory() as RegionalDependencies, 25).load().toList()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                emptyList()
            }
            items.postValue(radios)
            emptyState.postValue(radios.isEmpty())
            loadingState.postValue(false)
        }
    }
}
