package podcasts

import androidx.recyclerview.widget.GridLayoutManager
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment

/** Sizes the podcast screen's episodes in its grid: each episode takes one column. */
class PodcastDetailSpanSizeLookup(val fragment: PodcastDetailFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = 1
}
