package app.favorites2

import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import app.view.support.AppUtils
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import com.tordato.countryradios.screens.search.SearchFragment
import java.lang.ref.WeakReference
import media.router.SdkCallback

/**
 * Tells a screen of the media connection: kind 0 the favourites and recents screen, any other kind
 * the search screen. On connection the screen takes the playing flag and the playing item from the
 * controller, on disconnection it clears both; then it posts them to its lists. A screen that was
 * collected is skipped.
 */
class MediaBrowserCallback(
    val kind: Int,
    val target: WeakReference<*>
) : SdkCallback {

    override fun onConnected(controller: MediaControllerCompat) {
        update(FragmentNavigator.isPlaying(controller.getPlaybackState()), AppUtils.toPlayableMediaId(controller.getMetadata()))
    }

    override fun onDisconnected() {
        update(false, null)
    }

    private fun update(playing: Boolean, mediaId: app.media.playable.MediaId?) {
        when (kind) {
            0 -> (target.get() as FavoritesRecentsFragment?)?.let {
                it.isPlaying = playing
                it.currentMediaId = mediaId
                FavoritesRecentsFragment.postListState(it)
            }
            else -> (target.get() as SearchFragment?)?.let {
                it.isPlaying = playing
                it.currentMediaId = mediaId
                SearchFragment.publishListSettings(it)
            }
        }
    }
}
