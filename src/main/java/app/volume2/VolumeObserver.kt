/*
 * Watches for content changes and reports music-stream volume moves to a callback, passing whether
 * the volume rose and the new level as a fraction of the maximum.
 */
package app.volume2

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.os.Handler

internal class VolumeObserver(
    mainHandler: Handler,
    application: Application,
    private val onVolumeChanged: (increased: Boolean, volume: Float) -> Unit
) : ContentObserver(mainHandler) {

    private val audioManager: AudioManager by lazy {
        application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Reading this at construction forces the lazy audioManager, so the service is fetched when
     * the observer is built.
     */
    private var lastVolume = audioManager.getStreamVolume(STREAM_MUSIC)
    private val maxVolume = audioManager.getStreamMaxVolume(STREAM_MUSIC).toFloat()

    override fun onChange(selfChange: Boolean) {
        val volume = audioManager.getStreamVolume(STREAM_MUSIC)
        // Changes that leave the volume unchanged are ignored; for example, with a maximum of 15,
        // going from 7 to 9 reports (true, 0.6).
        if (volume != lastVolume) {
            val increased = volume > lastVolume
            val factor = volume / maxVolume
            onVolumeChanged(increased, factor)
            lastVolume = volume
        }
    }
}
