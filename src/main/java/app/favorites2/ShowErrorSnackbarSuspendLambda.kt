/*
 * Runs FavoriteStateLoader for repository on the IO dispatcher. If the loader returns false while
 * the fragment still has a view, it shows a snackbar with the failure text and a retry action
 * built from retryAction and repository.
 */
package app.favorites2

import ui.AdUrlBuilder
import app.callbacks.SearchResultsAction
import app.media2.MediaItem
import billing.Dispatcher
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.tordato.countryradios.R

class ShowErrorSnackbarSuspendLambda(
    val fragment: RecentsFragment,
    val repository: MediaItem,
    val retryAction: Dispatcher
) {
    suspend fun showErrorSnackbar() {
        val f = fragment
        val id = repository
        val dispatcher = retryAction
        val viewModel = f.listViewModel
        val valid = withContext(Dispatchers.IO) { FavoriteStateLoader(viewModel, repository)(this) }
        // The view is read only after the IO work finishes. If the view is gone by then, no
        // snackbar is shown, but the loader has already run.
        val view = f.view ?: return
        if (!valid) {
            val message = f.getString(R.string.favorites_update_failed)
            val actionText = f.getString(R.string.retry_action)
            AdUrlBuilder.showSnackbar(view, message, 10000, actionText, SearchResultsAction(9, dispatcher, id))
        }
    }
}
