package billing

import androidx.fragment.app.Fragment
import app.callbacks.SearchResultsAction
import app.favorites.ListItemActions
import app.hometabs.FavoritesListener
import app.media2.Playable

/**
 * One holder for several jobs, picked by [kind]; [value] is what it serves. Kind 17: the tap
 * listener of the recents list ([value] the recents screen): a tap plays the item, the item's
 * action adds it to the favourites or removes it and offers to undo a removal. Kind 21: the
 * location SDK's network manager ([value] the ConnectivityManager, null when there is none).
 * [dispatch] hands a billing answer on to the listener held in [value].
 */
class Dispatcher(@JvmField val value: Any?, @JvmField val kind: Int) : FavoritesListener {

    /** What [value] serves, by the name the location SDK's network watch reads it under. */
    val target: Any?
        get() = value

    override fun onHomeItemSelected(item: Playable?) {
        ListItemActions.open(value as Fragment, item, "RECENTS")
    }

    override fun onHomeItemLaunched(item: Playable?) {
        if (item != null) SearchResultsAction(9, this, item).invoke()
    }

    /** Passes a billing [result] and its [payload] (null when there is none) to the listener held. */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(result: Any?, payload: Any?) {
        (value as? (Any?, Any?) -> Any?)?.invoke(result, payload)
    }
}
