package podcasts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.PodcastCache
import app.media2.PodcastEpisode
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.screens.podcasts.PodcastDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.LoadState
import state.LoadingState
import state.SearchSuccess

/**
 * The detail of [podcast]: its name, its episodes from the podcasts API, newest first, and its
 * description. Loaded once, when the view model is made; episodes that could not be loaded are null.
 */
class PodcastDetailViewModel(private val podcast: Podcast) : ViewModel() {

    private val state = MutableLiveData<LoadState<PodcastDetailData>>(LoadingState)

    /** The load's state: loading, then the podcast's [PodcastDetailData]. */
    val list: LiveData<LoadState<PodcastDetailData>> get() = state

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val episodes = RadioApi.fetchPodcastEpisodes(podcast.id)?.map {
                PodcastEpisode(it, podcast.id, podcast.artworkUrl)
            }
            // The lists' podcasts come without a description: the podcast's info has it.
            val description = podcast.description ?: PodcastCache.fetchPodcast(podcast.id)?.description
            state.postValue(SearchSuccess(PodcastDetailData(podcast.name, episodes, description)))
        }
    }
}
