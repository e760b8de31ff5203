/*
 * Loads the favorites state on a background dispatcher. If the load reports failure and the
 * fragment still has a view, it shows a snackbar with a retry action.
 */
package app.favorites2

import app.location.ListenerAdapter
import app.media2.MediaItem
import app.callbacks.SearchResultsAction
import ui.AdUrlBuilder

import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.tordato.countryradios.R

class FavoritesSnackbarCoroutine(
    private val fragment: FavoritesFragment,
    private val favoritesState: MediaItem,
    private val changeCallback: ListenerAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.listViewModel
        // The load runs on the Dispatchers.IO context. The fragment's view is read only afterwards, because
        // it may be gone by then.
        val loaded = withContext(
            Dispatchers.IO,
            FavoriteStateLoader(viewModel, favoritesState)
        ) as Boolean
        // A fragment without a view gets no snackbar, whatever the load result.
        val view = fragment.view ?: return
        if (!loaded) {
            val title = fragment.getString(R.string.favorites_update_failed)
            val duration = fragment.getString(R.string.retry_action)
            // The failure text is the title and the retry text goes in the argument named
            // duration. The snackbar's action is built from the same changeCallback and
            // favoritesState this coroutine received.
            AdUrlBuilder.showSnackbar(
                view,
                title,
                10_000,
                duration,
                SearchResultsAction(8, changeCallback, favoritesState)
            )
        }
    }
}
