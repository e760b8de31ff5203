package sound

import android.media.MediaPlayer

/**
 * Holds the media service's alert sound (type 0: the sound played for an unavailable station):
 * [primary] is the context the sound file is read from, [secondary] the MediaPlayer playing it.
 * [lock] guards the player.
 */
class AlertSoundPlayer(val primary: Any?, val type: Int) {
    val lock = Any()
    var secondary: Any? = null

    /** The player held in [secondary]. */
    var mediaPlayer: MediaPlayer?
        get() = secondary as MediaPlayer?
        set(value) {
            secondary = value
        }
}
