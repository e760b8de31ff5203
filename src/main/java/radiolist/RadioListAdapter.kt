package radiolist

import android.content.Context
import app.hometabs.FavoritesListener
import app.hometabs.PlayablesAdapter
import state.LoadState
import state.SearchSuccess

/** The adapter of a region's radios: the playables adapter. */
typealias RadioListAdapter = PlayablesAdapter

/** Told of taps on the radios; the same as [PlayablesAdapter.listener]. */
var PlayablesAdapter.radioClickListener: FavoritesListener?
    get() = listener
    set(value) { listener = value }

/** The same as [PlayablesAdapter.gridMode]. */
var PlayablesAdapter.isThereAGridLayout: Boolean
    get() = gridMode
    set(value) { gridMode = value }

/** Shows the region's radios once they are loaded; loading and failure leave the list as it is. */
fun PlayablesAdapter.submitRegion(context: Context, region: LoadState<*>?) {
    if (region is SearchSuccess<*>) setItems(context, (region.value as List<*>?) ?: emptyList<Any?>())
}
