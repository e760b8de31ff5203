/*
 * Lazy values for a region detail fragment: kind 0 gives a favorites manager on the fragment's
 * region tracker, and any kind above 1 gives a view model factory built around one.
 */
package app.screens.menu

import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import app.content.Clock
import defaults.LoaderDefaults
import app.favorites.FavoritesManager
import loaders.PlayablesLoader

class RegionDetailLazyProvider(
  private val fragment: RegionDetailFragment,
  private val kind: Int,
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> FavoritesManager(Clock(), fragment.regionTracker)
    // Releases the controller and clears it, then returns Unit to satisfy the Any result.
    1 -> {
      fragment.controller?.release()
      fragment.controller = null
      Unit
    }
    else -> {
      val loader = PlayablesLoader(LoaderDefaults)
      val favoritesManager = FavoritesManager(Clock(), fragment.regionTracker)
      RegionViewModelFactory(loader, favoritesManager, 0)
    }
  }
}
