/*
 * Observes the podcast deeplink result once: it opens the podcast tab and detail page and, for a
 * podcast that is not yet a favorite, shows a snackbar offering to view favorites.
 */
package app.deeplink

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.callbacks.SearchResultsAction
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import app.session.ToPodcastDetailAction
import ui.AdUrlBuilder
import util.LayoutUtils

/** Removes itself after the first result, opens the podcast and offers to view favorites when `favorite` is false. */
internal class PodcastResultObserver(
    private val activity: MainActivity
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as PodcastDeeplinkInfo?
        with(activity) {
            // Removal comes first, so the observer detaches even when the result or its podcast is
            // null.
            viewModel.podcastResult.removeObserver(this@PodcastResultObserver)
            if (result != null) {
                val podcast = result.podcast
                if (podcast != null) {
                    with(viewModel) {
                        // Pending favorite and selection events are cleared before navigating.
                        this.favoriteEvents.value = null
                        this.selectionEvents.value = null
                    }
                    binding.bottomNavigation.setSelectedItemId(R.id.menu_podcast)
                    LayoutUtils.findNavController(this).navigate(ToPodcastDetailAction(podcast))
                    // The favorite flag decides only whether the snackbar is shown, not the
                    // navigation.
                    if (!result.favorite) {
                        val msg = getString(R.string.radio_click_result_added, podcast.name)
                        val dummyView = binding.coordinatorLayout as CoordinatorLayout
                        // The snackbar's action is SearchResultsAction kind 18 with this result;
                        // its last argument is ServiceProvider.instance2, which returns Unit.
                        AdUrlBuilder.showSnackbar(
                            dummyView, msg,
                            getString(R.string.menu_favorites_drawer),
                            getString(R.string.radio_dialog_click_view_action),
                            SearchResultsAction(18, this, result), ServiceProvider.instance2
                        )
                    }
                }
            }
        }
    }
}
