package app.refresh

import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import app.list.ListFragment
import app.view.support.AppUtils
import java.lang.ref.WeakReference
import media.router.SdkCallback

/**
 * Tells a list screen of its media browser connection; [kind] 21 is the near-you list
 * ([ListFragment]). On connecting, the playing item is marked in the list; on disconnecting, the
 * mark is cleared. The screen is held weakly, so the connection does not keep it alive.
 */
class RefreshAction(val target: WeakReference<ListFragment>, val kind: Int) : SdkCallback {
    override fun onConnected(controller: MediaControllerCompat) {
        target.get()?.apply {
            isPlaying = FragmentNavigator.isPlaying(controller.playbackState)
            currentMediaId = AppUtils.toPlayableMediaId(controller.metadata)
            adapter?.updateSelectedPosition(isPlaying, currentMediaId)
        }
    }

    override fun onDisconnected() {
        target.get()?.apply {
            isPlaying = false
            currentMediaId = null
            adapter?.updateSelectedPosition(false, null)
        }
    }
}
