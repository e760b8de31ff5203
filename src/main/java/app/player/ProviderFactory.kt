/*
 * Builds a dependency for a BillingResult, chosen by kind. Kind 0 gives ClosestRadios over a new
 * RadioRepository and the owner's clock; any other kind gives a FavoritesManager built with the
 * clock and the tracker. Each call resolves the owner's lazies and creates a new object.
 */
package app.player

import app.content.Clock
import app.content.ClosestRadios
import app.content.PodcastCache
import app.favorites.FavoritesManager
import app.analytics2.AnalyticsTracker
import billing.RadioRepository
import app.config.Config
import app.list.BillingResult

class ProviderFactory(
    private val owner: BillingResult,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val config = Config
            val radioRepository = RadioRepository(config)
            val value = owner.clockLazy.value as Clock
            ClosestRadios(radioRepository, value)
        }
        else -> {
            val value = owner.clockLazy.value as Clock
            val podcastCache = PodcastCache.instance
            val tracker = owner.trackerLazy.value as AnalyticsTracker
            FavoritesManager(value, tracker)
        }
    }
}
