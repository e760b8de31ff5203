package playback

import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import app.media.playable.MediaIdResolver
import app.playback.RadioSearch
import contract.listFilter
import app.content.Clock
import app.media2.Radio
import app.screens.menu.getStringPreference
import com.tordato.countryradios.R
import com.garlano.ituner.media.service2.MediaService2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The media session's transport controls (notification, lock screen, a car or a watch), handed to
 * the [service]'s presenter.
 */
class MediaSessionCallback(val service: MediaService2) : MediaSessionCompat.Callback() {

    override fun onPlay() {
        service.presenter?.play()
    }

    override fun onPause() {
        service.presenter?.pause()
    }

    override fun onStop() {
        service.presenter?.stop()
    }

    override fun onSkipToNext() {
        service.presenter?.skipToNext()
    }

    override fun onSkipToPrevious() {
        service.presenter?.skipToPrevious()
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: android.os.Bundle?) {
        val id = MediaIdResolver.parse(mediaId) ?: return
        val tag = extras?.getString("tordato.STATISTICS")
        service.presenter?.playPlayable(id, listFilter(tag, id), tag)
    }

    /** The full player's heart: the item playing becomes a favourite (a heart) or stops being one. */
    override fun onSetRating(rating: RatingCompat?) {
        val presenter = service.presenter ?: return
        val playable = presenter.currentPlayable ?: return
        presenter.launch(Dispatchers.IO) { presenter.playableResolver.updateFavorite(playable, rating?.hasHeart() == true) }
    }

    /** A spoken or typed request (in a car, say) plays the station it names, or a near one. */
    override fun onPlayFromSearch(query: String?, extras: android.os.Bundle?) {
        val presenter = service.presenter ?: return
        presenter.launch(Dispatchers.Default) { RadioSearch(query ?: "", presenter)() }
    }

    /** The alarm's command ([PlaybackCallback.sendPlayAlarm]) plays the station the alarm's row stores. */
    override fun onCommand(command: String?, extras: android.os.Bundle?, cb: android.os.ResultReceiver?) {
        if (command != "COMMAND_PLAY_ALARM") return super.onCommand(command, extras, cb)
        val id = service.getStringPreference(R.string.pref_key_alarm_station, "0")?.toLongOrNull() ?: 0L
        Radio.findById(Clock.daoSession(), id)?.let { onPlayFromMediaId(it.mediaID, null) }
    }
}
