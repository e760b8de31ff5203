package app.hometabs

import app.media2.Playable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A home tab item's action, started on the tab's view model: adds [item] to the favourites, or
 * removes it when it is one, off the main thread.
 */
class HomeTabTask(
    private val viewModel: HomeTabViewModel,
    private val item: Playable?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = item ?: return
        withContext(Dispatchers.IO) { viewModel.favorites.toggleFavorite(item) }
    }
}
