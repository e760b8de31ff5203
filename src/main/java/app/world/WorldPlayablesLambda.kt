/*
 * Runs one of two actions for WorldPlayablesFragment. Kind 0 releases the adapter's native ads and
 * clears the adapter. Any other kind builds a new MenuViewModel from a fresh repository and a
 * favorites manager.
 */
package app.world

import app.config.Config
import app.content.Clock
import app.favorites.FavoritesManager
import app.menu.MenuViewModel
import billing.RadioRepository
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import kotlin.jvm.internal.Lambda

class WorldPlayablesLambda(val fragment: WorldPlayablesFragment, val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val f = fragment
        return when (kind) {
            0 -> {
                // Native ads are released while the adapter is still referenced, and only then is
                // it cleared.
                f.adapter?.releaseNativeAds()
                f.adapter = null
                Unit
            }
            else -> MenuViewModel(
                RadioRepository(Config), FavoritesManager(Clock(), f.analytics), 1
            )
        }
    }
}
