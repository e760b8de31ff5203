package podcasts

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment

/**
 * The podcast screen's small jobs, by kind: 0 gives its arguments (an empty bundle when it has
 * none); 1 drops the episodes' adapter and 2 the favourite menu item, once the view they belong to
 * is destroyed; 3 makes the factory of the view model of the podcast in the arguments.
 */
class PodcastDetailCallback(val fragment: PodcastDetailFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.arguments ?: Bundle()
            1 -> fragment.adapter = null
            2 -> fragment.favoriteMenuItem = null
            else -> return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PodcastDetailViewModel(fragment.requireArguments().get("argPodcast") as Podcast) as T
            }
        }
        return Unit
    }
}
