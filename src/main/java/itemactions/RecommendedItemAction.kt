package itemactions

import app.callbacks.SearchResultsAction
import app.content.Clock
import app.favorites.FavoritesManager
import app.media2.MediaItem
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import holders.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.AdUrlBuilder

/**
 * Adds a recommended item to the favourites, or removes it when it is one; a removal shows a
 * snackbar whose action runs this again for the item, so it is added back.
 */
class RecommendedItemAction(
    private val fragment: RecommendedFragment,
    private val item: MediaItem,
    private val container: Container,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val added = withContext(Dispatchers.IO) {
            FavoritesManager(Clock(), c_2.j().analyticsManager).toggleFavorite(item)
        }
        // The view is read only now, as it may be gone once the toggle is done.
        val view = fragment.view ?: return
        if (!added) {
            AdUrlBuilder.showSnackbar(view, fragment.getString(R.string.favorites_update_failed), 10_000, fragment.getString(R.string.retry_action), SearchResultsAction(10, container, item))
        }
    }
}
