/*
 * Plays a bundled "station not available" sound on a separate MediaPlayer and tells the controller
 * when it finishes. Everything runs under the holder's lock. Any earlier player in
 * holder.secondary is released and replaced, and the asset descriptor is closed on every path once
 * setup ends.
 */
package app.playback

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import app.bridge.PlayerTags
import app.media2.Radio
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class PlayUnavailableSoundJob(
        private val station: Radio,
        private val controller: RadioPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = controller.playerHolder
        val onComplete = { controller.onUnavailableSoundCompleted(station) }

        synchronized(holder.lock) {
            (holder.secondary as MediaPlayer?)?.apply {
                release()
            }
            // The descriptor is opened before the try, so an IOException from openFd leaves this
            // method instead of being logged.
            val assetFileDescriptor = (holder.primary as Context).assets.openFd("station_not_available.mp3")

            try {
                val player = MediaPlayer()
                // The new player is stored before setup. If setup fails, the holder still keeps
                // it, and the next run releases it.
                holder.secondary = player
                player.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                player.isLooping = false
                player.setOnCompletionListener { onComplete() }
                // prepare() is synchronous, so start() runs only after the data source is ready.
                // Completion calls onUnavailableSoundCompleted with this station.
                player.prepare()
                player.start()
            } catch (e: IOException) {
                Log.d(PlayerTags.TAG, "Error playing the unavailable sound")
            } finally {
                assetFileDescriptor.close()
            }
        }
    }
}
