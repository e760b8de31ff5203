/*
 * Starts playback of the controller's current playable. A playable that fails AppModule.canPlay is
 * reported as failed, and an error state is shown on the main thread. Otherwise the job does
 * several things in order. It updates statistics on the io scheduler and requests audio focus
 * unless a load is already in progress. For a Radio it logs a played-station event. It then either
 * resets the stream selector and loads the first stream, or, when a next stream is already
 * prepared, starts playback from it on Dispatchers.Default.
 */
package app.playback

import android.media.AudioManager
import android.os.Bundle
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import app.analytics.events.AppHelpers
import app.ads3.RadioApplication
import logging.Logger3
import app.media2.Radio
import di.AppModule
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayStationJob(private val controller: RadioPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val playable = controller.currentPlayable
        if (!AppModule.canPlay(playable)) {
            controller.reportPlayback(false, playable)
            controller.launch(
                    Dispatchers.Main,
                    block = SetGeolocationErrorAction(
                            null,
                            controller,
                            controller.isSaved(controller.currentPlayable)
                    ) as suspend CoroutineScope.() -> Unit
            )
            return
        }
        // Reached only when canPlay accepted the value, so a null playable still ends the job here
        // without playing.
        if (playable == null) return

        // Update the statistics off the main thread, falling back to false on error
        val statsManager = controller.statsManager
        // Errors from statsManager.update become false through onErrorReturnItem, so onUpdated
        // always gets a Boolean. The error argument of the subscriber is not used.
        Single.just(RadioApplication.instance.sessionFlag())
                .subscribeOn(Schedulers.io())
                .map { statsManager.update(it) }
                .onErrorReturnItem(false)
                .subscribe { result, _ -> statsManager.onUpdated(result) }

        controller.run {
            // Starting playback clears any pause caused by focus loss and any pending focus
            // change.
            sessionState.pausedByFocusLoss = false
            sessionState.pendingFocusChange = null
            if (!loading) {
                Logger3.debug("requested focus")
                val attributes = AudioAttributesCompat.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(attributes)
                        .setOnAudioFocusChangeListener { sessionState.onAudioFocusChange(it) }
                        .build()
                sessionStore.focusRequest = focusRequest
                // loading becomes true only when focus is granted. While it stays true, later runs
                // skip the focus request. A denied request leaves it false, so the next run asks
                // again.
                loading = AudioManagerCompat.requestAudioFocus(sessionStore.audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
        }

        val saved = controller.isSaved(playable)

        // Report the played station
        if (playable is Radio) {
            val analytics = controller.analytics
            Logger3.debug("stationPlayed()")
            val bundle = Bundle()
            bundle.putString("STATION_ID", playable.radioId.toString())
            AppHelpers.logEvent(bundle, "PLAYED_STATION", analytics.tracker)
        }

        controller.apply {
            // A null nextStream means nothing is preloaded, so the stream list is rebuilt from the
            // playable and loading starts from the first stream.
            if (nextStream == null) {
                // Set connecting state
                scope.launch(Dispatchers.Main, block = SetConnectingStateAction(null, controller, saved) as suspend CoroutineScope.() -> Unit)

                lastPlayTime = Instant.now()
                // All five selector fields are reset together while holding both the selector's
                // monitor and its lock object. The stream queue is a fresh copy of
                // playable.streams, so consuming it leaves the playable's list untouched.
                synchronized(streamSelector) {
                    synchronized(streamSelector.lock) {
                        streamSelector.streams = LinkedList(playable.streams)
                        streamSelector.isDone = false
                        streamSelector.currentStream = null
                        streamSelector.currentUrl = null
                        streamSelector.lastError = null
                    }
                }
                loadNextStream2()
            } else {
                // Load playback based on the next stream that is already loaded
                controller.launch(
                        Dispatchers.Default,
                        block = PlaybackStarter(playable is Radio, controller, playable, controller.isSaved(playable))
                )
            }
        }
    }
}
