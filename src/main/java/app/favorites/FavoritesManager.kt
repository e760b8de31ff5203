package app.favorites

import app.analytics.events.AppHelpers
import app.analytics2.AnalyticsTracker
import app.content.Clock
import app.content.PodcastCache
import app.favorites.store.UserSelectionHelper
import app.media2.MediaItem
import app.media2.PodcastEpisode
import app.media2.Radio
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import pf.Logger3

class FavoritesManager(
    val userContentRepository: Clock,
    val analyticsManager: AnalyticsTracker
) {
    // Episodes are resolved to their podcast; anything that is neither a radio nor a podcast yields null
    fun resolveSelectable(userSelectable: MediaItem): MediaItem? {
        return when (userSelectable) {
            is Radio, is Podcast -> userSelectable
            is PodcastEpisode -> PodcastCache.findPodcast(userSelectable.podcastId)
            else -> null
        }
    }

    /** The same as [updateFavorite], under the name the playback actions call it by. */
    fun applyVolume(userSelectable: MediaItem, add: Boolean) = updateFavorite(userSelectable, add)

    fun updateFavorite(userSelectable: MediaItem, add: Boolean) {
        // Items that do not resolve, including an episode whose podcast lookup yields null, are
        // ignored with no store change and no event.
        val selectable = resolveSelectable(userSelectable) ?: return

        val application = com.google.common.util.concurrent.c_2.j()
        val user = Clock.currentUser()
        if (add) {
            UserSelectionHelper.addToFavorites(application, user, selectable)
        } else {
            UserSelectionHelper.removeFromFavorites(application, user, selectable)
        }

        // Only additions are logged and reported; removals send no analytics event.
        if (add) {
            Logger3.log("addedToFavorites()")
            AppHelpers.sendEvent(null, "V2_ADDED_TO_FAVORITES", analyticsManager.analytics)
        }
    }

    /**
     * An item that cannot be resolved returns false, which callers cannot tell apart from a
     * removal.
     */
    fun toggleFavorite(userSelectable: MediaItem): Boolean {
        // Returns new favorite status: true if it has been added, false if it has been removed

        val selectable = resolveSelectable(userSelectable) ?: return false

        val application = com.google.common.util.concurrent.c_2.j()
        val user = Clock.currentUser()
        // Status is read before changing it, so the result is always the opposite of the prior
        // state.
        val nowFavorite = if (UserSelectionHelper.isFavorite(user, selectable)) {
            UserSelectionHelper.removeFromFavorites(application, user, selectable)
            false
        } else {
            UserSelectionHelper.addToFavorites(application, user, selectable)
            true
        }

        if (nowFavorite) {
            Logger3.log("addedToFavorites()")
            AppHelpers.sendEvent(null, "V2_ADDED_TO_FAVORITES", analyticsManager.analytics)
        }

        return nowFavorite
    }
}
