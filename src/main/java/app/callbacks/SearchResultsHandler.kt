/*
 * Reacts to one value on behalf of SearchResultsFullFragment, chosen by the type code. Code 0
 * copies playback state into the fragment and updates the list selection. Code 1 rebinds the rows
 * or reapplies the layout on display events. Any other code handles a tapped result: podcasts open
 * their detail screen and playables start through the media controller.
 */
package app.callbacks

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import kotlin.jvm.internal.Lambda
import app.media2.Playable
import app.analytics.events.AppHelpers
import app.search2.SearchListItem
import app.search2.SelectedListItem
import display.ContentChangedEvent as RefreshItems
import display.DisplayEvent as ResultsEvent
import display.LayoutChangedEvent as LayoutChanged
import searchui.ResultsState
import android.support.v4.media.session.MediaControllerCompat

class SearchResultsHandler(
	val fragment: SearchResultsFullFragment,
	val type: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
	override fun invoke(obj: Any?) {
		val computed = this.fragment
		when (this.type) {
			0 -> {
				val state = obj as ResultsState
				val isPlaying = state.isPlaying
				computed.isPlaying = isPlaying
				val currentMediaId = state.currentMediaId
				computed.currentMediaId = currentMediaId
				val controller = computed.listController
				// State is stored on the fragment first, so it is kept even while the list
				// controller is null.
				if (controller != null) {
					controller.updateSelection(isPlaying, currentMediaId)
				}
			}

			1 -> {
				val event = obj as ResultsEvent
				if (event == RefreshItems) {
					val controller = computed.listController
					if (controller != null) {
						// Boolean payload triggers a partial rebind of every row
						controller.notifyItemRangeChanged(
							0,
							controller.getItemCount(),
							java.lang.Boolean.TRUE
						)
					}

				} else if (event == LayoutChanged) {
					// Re-runs observeViewModel with the fragment's current grid flag.
					SearchResultsFullFragment.observeViewModel(computed, computed.isGridLayout)
				}
			}

			else -> {
				val listItem = obj as SearchListItem
				// Unselected list items, and items that are neither Podcast nor Playable, are
				// ignored.
				if (listItem is SelectedListItem) {
					val item = listItem.item
					if (item is Podcast) {
						computed.findNavController().navigate(SearchResultsToPodcastDetailAction(item))

					} else if (item is Playable) {
						val BrowserConnectionV2 = computed.mediaBrowserConnection
						val adPreferencesDataSource = BrowserConnectionV2.dataSource as MediaControllerCompat?
						if (adPreferencesDataSource != null) {
							val bundle = Bundle(1)
							// The extra marks this play request as coming from search.
							bundle.putString("tordato.STATISTICS", "SEARCH")
							adPreferencesDataSource.transportControls.playFromMediaId(item.mediaID, bundle)
							AppHelpers.playRequested = true
						}
					}
				}
			}
		}
	}
}
