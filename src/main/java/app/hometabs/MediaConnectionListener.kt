/*
 * Keeps a screen's now-playing highlight in step with the media connection. kind picks the screen:
 * 0 is HomeTabItemFragment, 1 is PodcastDetailFragment, and any other value is
 * WorldPlayablesFilterListFragment. The screen is held weakly, so events that arrive after it has
 * been collected are dropped, and each cast assumes the referent matches kind. On connect, each
 * screen reads the playing flag and the playable id from the controller, stores them and passes
 * them to its adapter, which moves the selected row.
 */
package app.hometabs

import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import app.view.support.AppUtils
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import java.lang.ref.WeakReference
import media.router.SdkCallback

/**
 * Forwards media connection events to the screen selected by [kind].
 */
class MediaConnectionListener(
    val kind: Int,
    val target: WeakReference<Any>
) : SdkCallback {

    override fun onDisconnected() {
        when(kind) {
            0 -> {
                val item = target.get() as HomeTabItemFragment?
                item?.apply {
                    isPlaying = false
                    currentMediaId = null
                    // Passing a false flag and a null id makes the adapter clear its selected row.
                    adapter?.updateSelectedPosition(false, currentMediaId)
                }
            }
            1 -> {
                val item = target.get() as PodcastDetailFragment?
                item?.apply {
                    // Unlike the other two screens, the podcast screen does not clear on
                    // disconnect; it rereads the controller's last state and keeps showing it. The
                    // !! throws if the connection has no controller.
                    val controller = mediaBrowserConnection.controller!!
                    active = FragmentNavigator.isPlaying(controller.getPlaybackState())
                    val id = AppUtils.toPlayableMediaId(controller.getMetadata())
                    currentMediaId = id
                    adapter?.updatePlayback(active, id)
                }
            }
            else ->{
                val item = target.get() as WorldPlayablesFilterListFragment?
                item?.apply {
                    // A false playing flag clears the highlight.
                    isPlaying = false
                    currentMediaId = null
                    listAdapter?.updateSelectedPosition(isPlaying, currentMediaId)
                }
            }
        }
    }

    /**
     * dataSource is the connected controller; its playback state and metadata decide which row is
     * highlighted.
     */
    override fun onConnected(dataSource: MediaControllerCompat) {
        when(kind) {
            0 -> {
                val item = target.get() as HomeTabItemFragment?
                item?.apply {
                    isPlaying = FragmentNavigator.isPlaying(dataSource.getPlaybackState())
                    currentMediaId = AppUtils.toPlayableMediaId(dataSource.getMetadata())
                    adapter?.updateSelectedPosition(isPlaying, currentMediaId)
                }
            }
            1 -> {
                val item = target.get() as PodcastDetailFragment?
                item?.apply {
                    active = FragmentNavigator.isPlaying(dataSource.getPlaybackState())
                    val id = AppUtils.toPlayableMediaId(dataSource.getMetadata())
                    currentMediaId = id
                    adapter?.updatePlayback(active, id)
                }
            }
            else ->{
                val item = target.get() as WorldPlayablesFilterListFragment?
                item?.apply {
                    // item is the same object as the apply receiver, so these lines set the
                    // screen's own fields before the adapter reads them.
                    item.isPlaying = FragmentNavigator.isPlaying(dataSource.getPlaybackState())
                    val id = AppUtils.toPlayableMediaId(dataSource.getMetadata())
                    item.currentMediaId = id
                    listAdapter?.updateSelectedPosition(item.isPlaying, id)
                }
            }
        }
    }
}
