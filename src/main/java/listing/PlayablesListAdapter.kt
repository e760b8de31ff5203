package listing

import app.hometabs.FavoritesListener
import app.hometabs.PlayablesAdapter

/** The adapter of a list of playables: the playables adapter. */
typealias PlayablesListAdapter = PlayablesAdapter

/** Told of taps on the items; the same as [PlayablesAdapter.listener]. */
var PlayablesAdapter.itemClickListener: FavoritesListener?
    get() = listener
    set(value) { listener = value }
