package podcasts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.mytuner.dataprovider.api.RadioApi
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.google.common.util.concurrent.d_2
import com.tordato.countryradios.screens.podcasts.PodcastsError
import com.tordato.countryradios.screens.podcasts.PodcastsLoaded
import com.tordato.countryradios.screens.podcasts.PodcastsLoading
import com.tordato.countryradios.screens.podcasts.PodcastsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The podcasts screen's content: the current country's top podcasts from the podcasts API, by
 * rank. Loaded once, when the view model is made.
 */
class PodcastsContentViewModel : ViewModel() {

    private val state = MutableLiveData<PodcastsState>(PodcastsLoading)

    /** Loading, then the podcasts or the error. */
    val onContentReady: LiveData<PodcastsState> get() = state

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val tops = RadioApi.fetchTopPodcasts(d_2.j(false))
            state.postValue(
                if (tops == null) {
                    PodcastsError(PodcastsError.Reason.SERVER)
                } else {
                    PodcastsLoaded(tops.sortedBy { it.position }.map {
                        Podcast(it.podcastId, it.name, null, it.artistName, it.artworkUrl)
                    })
                }
            )
        }
    }
}
