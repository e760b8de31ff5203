package com.tappx.image

import app.cast.playback.LocalRemotePlayerController
import app.playback.RadioPresenter
import androidx.fragment.app.Fragment
import app.favorites.ListItemActions
import app.hometabs.FavoritesListener
import app.media2.MediaItem

/**
 * The player events of the local and the cast player, handed on to the presenter that the
 * controller in [b] reports to (its media queue's delegate). While the controller has no media
 * queue (a reset is under way) the events are dropped. Made with the podcasts screen, it is the
 * tap listener of its list: a tap opens the podcast, the item's action adds it to the favourites or
 * removes it.
 */
class L2_2(@JvmField var b: Any?) : FavoritesListener {

    private val presenter: RadioPresenter?
        get() = (b as LocalRemotePlayerController).mediaQueue?.delegate as RadioPresenter?

    /** Shows the controller's current playing state. */
    private fun showState() {
        val controller = b as LocalRemotePlayerController
        val presenter = presenter ?: return
        val playing = controller.isPlaying()
        presenter.updatePlayingState(
            playing, controller.isLocal, controller.currentPlayer.isPrepared, controller.position, playing,
            controller.duration, null,
        )
    }

    /** Buffering started ([buffering] true) or ended. */
    fun c(buffering: Boolean) = showState()

    /** The stream ended: the stopped state is shown. */
    fun d() {
        presenter?.playbackStopped()
    }

    /** Playback was started or paused on request. */
    fun e() = showState()

    /** The stream is prepared (or loaded on the receiver). */
    fun f() = showState()

    /** A seek is done. */
    fun h() = showState()

    // The podcasts are list items but not playables, so the taps are taken under the names that
    // every list item reaches.
    override fun onStationClicked(item: MediaItem) {
        ListItemActions.open(b as Fragment, item, "PODCASTS")
    }

    override fun onStationLongPressed(item: MediaItem) {
        ListItemActions.toggleFavorite(b as Fragment, item)
    }
}
