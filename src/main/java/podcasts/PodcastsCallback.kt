package podcasts

import android.os.Bundle
import com.tordato.countryradios.screens.podcasts.PodcastsFragment

/**
 * The podcasts screen's small jobs, by kind: 0 gives its arguments (an empty bundle when it has
 * none); 1 drops the list's adapter and 2 lets the content be observed again, once the view they
 * belong to is destroyed.
 */
class PodcastsCallback(val fragment: PodcastsFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.arguments ?: Bundle()
            1 -> fragment.adapter = null
            else -> fragment.scheduled = false
        }
        return Unit
    }
}
