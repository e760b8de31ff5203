package app.search2

import android.content.Context

// The names the full search results call on the search adapter for its members.

/** Told of taps on the results; the same as [SearchAdapter.listener]. */
var SearchAdapter.itemListener: ItemCallback?
    get() = listener
    set(value) { listener = value }

/** Rebuilds the rows for the current grid flag. */
fun SearchAdapter.updateLayout(context: Context) = refreshItems(context)
