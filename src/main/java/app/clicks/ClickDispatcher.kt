package app.clicks

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ads3.RadioApplication
import app.content.Clock
import app.content.PodcastCache
import app.favorites.FavoritesManager
import app.jalbevik.JalbeVikViewHolder
import app.media.playable.MediaIdResolver
import app.media.playable.PodcastEpisodeId
import app.media.playable.RadioId
import app.media2.MediaItem
import app.media2.Radio
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.screens.jalbevik.JalbeVikFragment
import com.tordato.countryradios.screens.preferences.SettingsDialogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One click listener for several screens; type picks the branch and target must match its cast.
 * 1, 2, 3, 6, 14 and 15 are the settings button of the favourites, home, near-me, podcasts,
 * world-by-country and world-by-genre headers
 * (target is the fragment, view its header); 17 is the mini player's favourite button (target is
 * the mini player fragment); 10 is the remove button of a row of the favourites editor (target
 * is the row's holder, view its radio or podcast).
 */
class ClickDispatcher(val type: Int, val target: Any, val view: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            1, 2, 3, 6, 14, 15 -> {
                // Every header's settings button opens the settings dialog.
                val fragment = target as Fragment
                fragment.startActivity(Intent(fragment.requireContext(), SettingsDialogActivity::class.java))
            }
            17 -> toggleNowPlayingFavorite(target as MiniPlayerFragment)
            10 -> removeFavoriteRow(target as JalbeVikViewHolder)
        }
    }

    /**
     * Takes the row's favourite out of the editor's list; it is deleted when the editor saves.
     */
    private fun removeFavoriteRow(holder: JalbeVikViewHolder) {
        val fragment = holder.userActions.delegate as JalbeVikFragment
        val adapter = fragment.adapter ?: return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        fragment.deleteIds.add(adapter.favorites.removeAt(position))
        adapter.notifyItemRemoved(position)
    }

    /**
     * Adds the item playing (the session's, else the last radio started) to the favourites, or
     * removes it; an episode counts through its podcast. The mini player then shows the new state.
     */
    private fun toggleNowPlayingFavorite(fragment: MiniPlayerFragment) {
        val metadata = fragment.mediaController?.metadata
        val mediaId = if (metadata != null) {
            MediaIdResolver.resolve(metadata.getString("android.media.metadata.MEDIA_ID"))
        } else {
            (fragment.nowPlayingLiveData.value as Radio?)?.let { RadioId(it.id) }
        } ?: return
        val app = fragment.requireActivity().application as RadioApplication
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val item: MediaItem? = when (mediaId) {
                is RadioId -> Radio.get(app.databaseHelper, mediaId.radioId)
                is PodcastEpisodeId -> PodcastCache.instance.findPodcast(mediaId.podcastId)
                else -> null
            }
            if (item != null) {
                FavoritesManager(Clock(), app.analyticsManager).toggleFavorite(item)
            }
            withContext(Dispatchers.Main) { fragment.refreshState() }
        }
    }
}
