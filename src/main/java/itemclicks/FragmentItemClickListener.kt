package itemclicks

import app.favorites.ListItemActions
import app.hometabs.FavoritesListener
import app.media2.Playable
import com.tordato.countryradios.screens.home.nearme.NearMeFragment

/**
 * The tap listener of the near-me list (kind 19): a tap plays the item, the item's action adds it
 * to the favourites or removes it.
 */
class FragmentItemClickListener(val fragment: NearMeFragment, val kind: Int) : FavoritesListener {

    override fun onHomeItemSelected(item: Playable?) {
        ListItemActions.open(fragment, item, "NEAR_ME")
    }

    override fun onHomeItemLaunched(item: Playable?) {
        ListItemActions.toggleFavorite(fragment, item)
    }
}
