package app.hometabs

import android.content.Context
import ui.adapter.ads.MixedContentAdapter

// The names the screens call on the playables adapter for its members.

/** Rebuilds the rows with the current grid flag, as [PlayablesAdapter.refresh] does. */
fun PlayablesAdapter.refreshLayout(context: Context) = refresh(context)

/** The same as [refreshLayout]. */
fun PlayablesAdapter.setupLayout(context: Context) = refresh(context)

/** Rebuilds the rows, so each shows its item's text with the current grid flag. */
fun PlayablesAdapter.enableDescription(context: Context) = refresh(context)

/** Told of taps on the items; the same as [PlayablesAdapter.listener]. */
var PlayablesAdapter.onItemClickListener: FavoritesListener?
    get() = listener
    set(value) { listener = value }

/** The same as [onItemClickListener]. */
var PlayablesAdapter.clickListener: FavoritesListener?
    get() = listener
    set(value) { listener = value }

/** The grid flag; the same as [PlayablesAdapter.gridMode]. */
var PlayablesAdapter.appTheme: Boolean
    get() = gridMode
    set(value) { gridMode = value }

/** Marks the item [mediaId] while [active]; the same as [PlayablesAdapter.updateSelectedPosition]. */
fun PlayablesAdapter.setSelection(active: Boolean, mediaId: app.media.playable.MediaId?) = updateSelectedPosition(active, mediaId)

/** Shows [data] as the list's content, as [MixedContentAdapter.setItems] does. */
fun MixedContentAdapter.submit(context: Context, data: List<Any?>) = setItems(context, data)
