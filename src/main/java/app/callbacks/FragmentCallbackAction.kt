/*
 * Runs one of two actions for a search results fragment. Kind 0 releases the list controller's
 * native ads, drops the controller and returns Unit. Any other kind builds and returns a new
 * PodcastViewModelFactory.
 */
package app.callbacks

import app.content.Clock
import app.content.PodcastCache
import billing.RadioRepository
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.google.common.util.concurrent.c_2
import app.config.Config
import app.favorites.FavoritesManager
import app.search2.PodcastViewModelFactory
import app.analytics2.AnalyticsTracker

/**
 * Zero-argument action bound to a [SearchResultsFullFragment]; [kind] selects the call site.
 */
class FragmentCallbackAction(
  private val fragment: SearchResultsFullFragment,
  private val kind: Int,
) : () -> Any? {

  override fun invoke(): Any? {
    val f = fragment
    return when (kind) {
      0 -> {
        f.listController?.releaseNativeAds()
        // Clearing the field makes a repeated kind-0 call a no-op, since the safe call then finds
        // no controller.
        f.listController = null
        Unit
      }
      else -> {
        val b = RadioRepository(Config)
        val c = Clock()
        val d = PodcastCache
        val g = FavoritesManager(c, f.analyticsManager as AnalyticsTracker)
        val k = c_2.j().h()
        PodcastViewModelFactory(b, g, k)
      }
    }
  }
}
