package player.ui

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.tordato.countryradios.screens.player.SlidingPlayerActivity

/**
 * Observer that reacts to volume changes and updates the player SeekBar progress.
 */
class VolumeObserver(val activity: SlidingPlayerActivity, handler: Handler) :
    ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        // Both callbacks share one path; the uri is not used.
        this.onChange(selfChange, null)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        val playerActivity = this.activity
        val binding = playerActivity.binding

        val audioManager = playerActivity.audioManager
        // stream 3 is STREAM_MUSIC
        val streamVolume = audioManager.getStreamVolume(3)
        // Reads the current STREAM_MUSIC volume on every change, so the bar shows it whatever
        // changed it.
        binding.volumeBar.progress = streamVolume
    }
}
