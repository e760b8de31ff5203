package com.criteo.publisher

import androidx.fragment.app.Fragment
import app.favorites.ListItemActions
import app.hometabs.FavoritesListener
import app.media2.MediaItem
import app.media2.Playable
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment

/**
 * One small holder for several jobs, as the code names it. Made with a screen ([b]), it is the tap
 * listener of the screen's list: a podcast's episodes ([PodcastDetailFragment]) or the radios of a
 * world list or of the world screen; a tap plays the item, the item's action adds it to the
 * favourites or removes it. Made without one, [b] holds the value its owner keeps there (a media
 * browser client's messenger, the access-token cache's shared preferences).
 */
class p_2() : FavoritesListener, (Any?) -> Unit {

    @JvmField
    var b: Any? = null

    constructor(target: Any?) : this() {
        b = target
    }

    /** A tap on an episode of a podcast's list. */
    override fun invoke(item: Any?) {
        ListItemActions.open(b as Fragment, item as MediaItem?, source())
    }

    override fun onHomeItemSelected(item: Playable?) {
        ListItemActions.open(b as Fragment, item, source())
    }

    override fun onHomeItemLaunched(item: Playable?) {
        ListItemActions.toggleFavorite(b as Fragment, item)
    }

    /** The list's tag; a world list's names its genre or country ("WORLD:GENRE:id", [contract.listFilter]). */
    private fun source(): String = when (val list = b) {
        is PodcastDetailFragment -> "PODCAST_DETAIL"
        is WorldPlayablesFilterListFragment ->
            listOfNotNull("WORLD", list.genreId?.let { "GENRE:$it" }, list.countryId?.let { "COUNTRY:$it" }).joinToString(":")
        else -> "WORLD"
    }
}
