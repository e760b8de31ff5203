package app.favorites2

import app.content.Clock
import app.favorites.FavoritesManager
import app.media2.MediaItem
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * Toggles [item] in the favourites of the list screen of [viewModel] and gives its new state:
 * false when it was removed, which the screen offers to undo.
 */
class FavoriteStateLoader(
    val viewModel: ListViewModel,
    private val item: MediaItem
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        FavoritesManager(Clock(), c_2.j().analyticsManager).toggleFavorite(item)
}
