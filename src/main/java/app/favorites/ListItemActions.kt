package app.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.content.Clock
import app.deeplink.DeeplinkViewModel
import app.media2.MediaItem
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What a tap on a list's item does on the screens whose listeners share it. */
object ListItemActions {

    /**
     * Plays the item (a radio or an episode) or opens it (a podcast) through the main screen's view
     * model, which [fragment] shares with its activity; [source] is the screen, for the statistics.
     */
    @JvmStatic
    fun open(fragment: Fragment, item: MediaItem?, source: String?) {
        if (item == null) return
        ViewModelProvider(fragment.requireActivity())[DeeplinkViewModel::class.java].selectItem(item, source)
    }

    /** Adds the item to the favourites, or removes it when it is one, off the main thread. */
    @JvmStatic
    fun toggleFavorite(fragment: Fragment, item: MediaItem?) {
        if (item == null) return
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            FavoritesManager(Clock(), c_2.j().analyticsManager).toggleFavorite(item)
        }
    }
}
