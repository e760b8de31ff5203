package app.list

import app.favorites.FavoritesManager
import app.media2.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds [item] to the favourites of the list's user, or removes it, with the store and analytics
 * of [viewModel]; the database work runs off the main thread.
 */
class LoadItemBlock(
    private val viewModel: BillingResult,
    private val item: MediaItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            FavoritesManager(viewModel.clockLazy.value, viewModel.trackerLazy.value).toggleFavorite(item)
        }
    }
}
