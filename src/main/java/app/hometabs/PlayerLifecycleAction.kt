/*
 * Runs one of two jobs for a HomeTabItemFragment, chosen by mode. Mode 0 detaches the fragment's
 * adapter and drops it; any other value builds a HomeTabViewModel for the fragment's tab.
 */
package app.hometabs

import app.content.Clock
import app.content.ClosestRadios
import app.favorites.FavoritesManager
import billing.RadioRepository
import com.google.common.util.concurrent.c_2
import app.config.Config
import kotlin.jvm.internal.Lambda

class PlayerLifecycleAction (
    val owner: HomeTabItemFragment,
    val mode: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when(mode) {
            0 -> {
                val adapter_instance = owner.adapter
                adapter_instance?.apply {
                    // Clearing listener first turns later holder taps into no-ops before the
                    // native ads are released and the fragment drops the adapter.
                    listener = null
                    releaseNativeAds()
                }
                owner.adapter = null
                return Unit
            }
            else -> {
                val clock = Clock()
                val closestRadios = ClosestRadios(RadioRepository(Config), clock)
                val favoritesManager = FavoritesManager(clock, owner.analyticsTracker)
                // tabType must be set before this runs, or the !! throws. ClosestRadios and
                // FavoritesManager share one Clock.
                return HomeTabViewModel(
                    owner.tabType!!, c_2.j().homeTabsRepository, closestRadios, favoritesManager
                )
            }
        }
    }
}
