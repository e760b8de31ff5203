/*
 * Receives one value whose type is fixed by index and updates RecentsFragment from it. Index 0
 * handles a LoadState by toggling the empty message and the progress bar and refilling the
 * adapter. Index 1 copies a PlaybackUpdate's flag and media id into the fragment. Any other index
 * treats the value as a ListEvent. Both the load path and the playback path end with
 * updateSelectedPosition using the fragment's stored isPlaying and currentMediaId, so whichever
 * update arrives last decides the selected row.
 */
package app.favorites2

import android.view.View
import app.events.ListEvent
import app.events.PlaybackUpdate
import app.events.RefreshEvent
import app.events.UpdateEvent
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState
import app.state.SearchSuccess
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment

class RecentsFragmentObserver(
    val fragment: RecentsFragment,
    val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val state = p1 as LoadState
                // requireContext throws when the fragment is detached. It runs before the type
                // checks, so even a LoadState of an unhandled type needs an attached fragment.
                val context = fragment.requireContext()
                if (state is LoadingState) {
                    fragment.emptyMessage.setVisibility(View.GONE)
                    fragment.pbLoading.setVisibility(View.VISIBLE)
                } else if (state is SearchSuccess) {
                    val list = state.items
                    fragment.emptyMessage.setVisibility(if ((list as Collection<*>).isNotEmpty()) View.GONE else View.VISIBLE)
                    fragment.pbLoading.setVisibility(View.GONE)
                    fragment.adapter.setItems(context, list as List<*>)
                    fragment.adapter.updateSelectedPosition(fragment.isPlaying, fragment.currentMediaId)
                } else if (state is ErrorState) {
                    fragment.emptyMessage.setVisibility(View.VISIBLE)
                    fragment.pbLoading.setVisibility(View.GONE)
                    fragment.adapter.setItems(context, emptyList<Any>())
                    fragment.adapter.updateSelectedPosition(fragment.isPlaying, fragment.currentMediaId)
                }
            }
            1 -> {
                val update = p1 as PlaybackUpdate
                fragment.isPlaying = update.enabled
                fragment.currentMediaId = update.mediaId
                fragment.adapter.updateSelectedPosition(fragment.isPlaying, fragment.currentMediaId)
            }
            else -> {
                val event = p1 as ListEvent
                if (event is UpdateEvent) {
                    fragment.updateAdapter()
                } else if (event is RefreshEvent) {
                    fragment.listViewModel.refresh()
                }
            }
        }
    }
}
