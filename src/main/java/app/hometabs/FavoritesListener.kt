package app.hometabs

import app.media2.MediaItem
import app.media2.Playable

/**
 * Told of the taps on a list's items: a tap plays or opens the item, the item's action (its
 * favourite button or a long press) adds it to the favourites or removes it. The lists call
 * [onItemClick] and [onFavoriteClick]; each listener overrides the pair under the names it uses
 * (station, item or home item), which these defaults reach in turn.
 */
interface FavoritesListener {

    fun onItemClick(item: MediaItem) = onStationClicked(item)

    fun onFavoriteClick(item: MediaItem) = onStationLongPressed(item)

    fun onStationClicked(item: MediaItem) {
        if (item is Playable) onItemClick(item)
    }

    fun onStationLongPressed(item: MediaItem) {
        if (item is Playable) onItemAction(item)
    }

    fun onItemClick(item: Playable) = onHomeItemSelected(item)

    fun onItemAction(item: Playable) = onHomeItemLaunched(item)

    fun onHomeItemSelected(item: Playable?) {}

    fun onHomeItemLaunched(item: Playable?) {}

    /** The list's favourites action (editing the favourites). */
    fun onFavoritesAction() {}

    /** A long press on a row: the list's favourites action. */
    fun onItemLongClick() = onFavoritesAction()
}
