/*
 * Applies favorites screen updates to a FavoritesFragment, where kind selects the type of the
 * single argument: 0 takes a LoadState, 1 a FavoritesChange, and any other value a
 * FavoritesAction. The argument is cast to that type, so a mismatched value throws
 * ClassCastException. Load states set the visibility of the edit control, the empty message and
 * the progress bar, and they refill the adapter. Changes store the playing flag and media id on
 * the fragment, which the load branches read back when they highlight the selection.
 */
package app.favorites2

import android.view.View

import app.favorites.state.FavoritesAction
import app.favorites.state.FavoritesChange
import app.favorites.state.ListViewModelAction
import app.favorites.state.UpdateAdapterAction
import app.media.playable.MediaId
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess

import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment

class FavoritesFragmentObserver(
    private val fragment: FavoritesFragment,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(1),
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as LoadState
                val context = fragment.requireContext()
                when (state) {
                    is LoadingState -> {
                        // Loading hides both the edit control and the empty message, so only the
                        // progress bar shows. The adapter keeps its current items.
                        fragment.editFavorites.setVisibility(View.GONE)
                        fragment.emptyMessage.setVisibility(View.GONE)
                        fragment.pbLoading.setVisibility(View.VISIBLE)
                    }

                    is SearchSuccess -> {
                        val items = state.items as List<*>
                        // An empty result shows the empty message and hides editing, and a
                        // non-empty result does the reverse.
                        fragment.editFavorites.setVisibility(
                            if (items.isEmpty()) View.GONE else View.VISIBLE
                        )
                        fragment.emptyMessage.setVisibility(
                            if (items.isEmpty()) View.VISIBLE else View.GONE
                        )
                        fragment.pbLoading.setVisibility(View.GONE)
                        fragment.adapter.setItems(context, items)
                        // Selection is reapplied after setItems so the highlight is computed
                        // against the new list, using the fragment's stored playing state.
                        fragment.adapter.updateSelectedPosition(
                            fragment.isPlaying,
                            fragment.currentMediaId
                        )
                    }

                    is ErrorState -> {
                        fragment.editFavorites.setVisibility(View.GONE)
                        fragment.emptyMessage.setVisibility(View.VISIBLE)
                        fragment.pbLoading.setVisibility(View.GONE)
                        // On error the list is replaced with an empty one, so no earlier items
                        // stay visible under the empty message.
                        fragment.adapter.setItems(
                            context,
                            emptyList<MediaId>()
                        )
                        fragment.adapter.updateSelectedPosition(
                            fragment.isPlaying,
                            fragment.currentMediaId
                        )
                    }
                }
                Unit
            }

            1 -> {
                val change = p1 as FavoritesChange
                // The fragment is updated first, so later loads reuse the same playing flag and
                // media id.
                fragment.isPlaying = change.isPlaying
                fragment.currentMediaId = change.currentMediaId
                fragment.adapter.updateSelectedPosition(
                    change.isPlaying,
                    change.currentMediaId
                )
                Unit
            }

            else -> {
                // UpdateAdapterAction calls the fragment's own adapter update, and
                // ListViewModelAction asks the list view model to refresh.
                when (p1 as FavoritesAction) {
                    is UpdateAdapterAction -> fragment.updateAdapter()
                    is ListViewModelAction -> fragment.listViewModel.refresh()
                }
                Unit
            }
        }
    }
}
