package app.billing.upgrade

import androidx.fragment.app.Fragment
import app.favorites.ListItemActions
import app.hometabs.FavoritesListener
import app.media2.Playable

/**
 * A list's tap listener, picked by [kind]; 14 is the list of the nearest stations (the player
 * fragment): a tap plays the station, the item's action adds it to the favourites or removes it.
 */
class BillingSupport(val fragment: Fragment, val kind: Int) : FavoritesListener {
    override fun onHomeItemSelected(item: Playable?) = ListItemActions.open(fragment, item, "HOMETAB:NEAR_ME")

    override fun onHomeItemLaunched(item: Playable?) = ListItemActions.toggleFavorite(fragment, item)
}
