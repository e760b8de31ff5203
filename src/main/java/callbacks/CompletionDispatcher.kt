/*
 * Passes MediaPlayer completion either to f8_2.a with the player (kind 0) or to the no-argument
 * function stored as target.
 */
package callbacks

import com.inmobi.media.f8_2

class CompletionDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    android.media.MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: android.media.MediaPlayer) {
        when (kind) {
            0 -> f8_2.a(target as f8_2, mediaPlayer)
            else -> (target as () -> Unit).invoke()
        }
    }
}
