package clicks

import app.callbacks.SearchResultsAction
import app.favorites.ListItemActions
import app.hometabs.FavoritesListener
import app.media2.Playable
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import holders.Container

/**
 * The tap listener of the recommended list (kind 14): a tap plays the item, the item's action adds
 * it to the favourites or removes it and offers to undo a removal.
 */
class PlayableClickHandler(val fragment: RecommendedFragment, val kind: Int) : FavoritesListener {

    override fun onHomeItemSelected(item: Playable?) {
        ListItemActions.open(fragment, item, "RECOMMENDED")
    }

    override fun onHomeItemLaunched(item: Playable?) {
        if (item != null) SearchResultsAction(10, Container(fragment), item).invoke()
    }
}
