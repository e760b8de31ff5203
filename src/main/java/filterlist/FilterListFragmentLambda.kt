package filterlist

import ui.adapter.ads.MixedContentAdapter
import billing.RadioRepository
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import app.config.Config
import app.content.Clock
import app.content.PodcastCache
import app.favorites.FavoritesManager
import menu.BillingResult

class FilterListFragmentLambda(
    private val variant: Int,
    private val fragment: WorldPlayablesFilterListFragment
) : Function0<Any> {

    /**
     * Variant 0 builds a FavoritesManager, 1 tears down the list adapter, and any other value
     * builds a BillingResult.
     */
    override fun invoke(): Any = when (variant) {
        0 -> {
            val clock = Clock()
            val masterFile = PodcastCache.instance
            val stats = fragment.stats
            FavoritesManager(clock, stats)
        }
        1 -> {
            val mixedContentAdapter: MixedContentAdapter? = fragment.listAdapter
            if (mixedContentAdapter != null) {
                // Ads are released before the reference is dropped; a null adapter skips this.
                mixedContentAdapter.releaseNativeAds()
            }
            fragment.listAdapter = null
            // Function0<Any> needs a non-null result, so Unit is returned.
            Unit
        }
        else -> {
            val config = Config
            val radioRepository = RadioRepository(config)
            val clock = Clock()
            val masterFile = PodcastCache.instance
            val stats = fragment.stats
            // Builds its own FavoritesManager rather than reusing the result of variant 0.
            val favoritesManager = FavoritesManager(clock, stats)
            BillingResult(radioRepository, favoritesManager, 2)
        }
    }
}
