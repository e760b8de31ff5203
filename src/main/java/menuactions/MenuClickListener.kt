package menuactions

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.content.Clock
import app.favorites.FavoritesManager
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The favourite item of the podcast screen's menu (kind 2): adds the podcast in the screen's
 * arguments to the favourites, or removes it, and shows its new state on the item.
 */
class MenuClickListener(val fragment: PodcastDetailFragment, val kind: Int) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val podcast = fragment.arguments?.get("argPodcast") as Podcast? ?: return false
        fragment.lifecycleScope.launch {
            val favorite = withContext(Dispatchers.IO) {
                FavoritesManager(Clock(), c_2.j().analyticsManager).toggleFavorite(podcast)
            }
            item.setIcon(if (favorite) R.drawable.ic_fav_yes else R.drawable.ic_fav_no)
        }
        return true
    }
}
