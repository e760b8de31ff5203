package hooks

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.search2.SearchResultsFragment
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.search.SearchFragment
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment

/**
 * Watches the activity's [lifecycle] for a fragment, from its onAttach: once the activity is
 * created, the fragment (chosen by [kind]) attaches its observers, and this observer goes away.
 */
class FragmentLifecycleObserver(
    private val lifecycle: Lifecycle,
    private val fragment: Fragment,
    private val kind: Int,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> (fragment as PodcastsFragment).loadWhenReady()
            2 -> (fragment as SearchFragment).attachObservers()
            3 -> (fragment as SearchResultsFragment).observeResults()
            4 -> (fragment as WorldPlayablesByCountryFragment).observeIfReady()
            else -> (fragment as WorldPlayablesByGenreFragment).observeIfReady()
        }
        lifecycle.removeObserver(this)
    }
}
