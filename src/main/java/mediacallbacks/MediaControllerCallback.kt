package mediacallbacks

import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import app.media.playable.MediaId
import app.view.support.AppUtils
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import java.lang.ref.WeakReference
import media.router.SdkCallback

/**
 * Tells the world screen (kind 1), held weakly, of the media connection: once connected its list
 * marks the item playing, when the connection is lost it marks none. A screen that was collected is
 * skipped.
 */
class MediaControllerCallback(val kind: Int, val target: WeakReference<WorldPlayablesFragment>) : SdkCallback {

    override fun onConnected(controller: MediaControllerCompat) {
        update(FragmentNavigator.isPlaying(controller.getPlaybackState()), AppUtils.toPlayableMediaId(controller.getMetadata()))
    }

    override fun onDisconnected() {
        update(false, null)
    }

    private fun update(playing: Boolean, mediaId: MediaId?) {
        val fragment = target.get() ?: return
        fragment.isPlaying = playing
        fragment.currentMediaId = mediaId
        fragment.adapter?.updateSelectedPosition(playing, mediaId)
    }
}
