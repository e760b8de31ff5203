package messaging

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.diag.ExoPlayerWrapper

/**
 * The video test's player thread ([kind] 13): 0 builds the player and plays the message's video,
 * 10 lets the player go, 12 tells whether the video is playing ("is_playing").
 */
class PlayerMessageHandler(private val test: ExoPlayerWrapper, looper: Looper, private val kind: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> test.startPlayer(msg.data)
            10 -> test.releasePlayer()
            12 -> test.onPlayingChanged(msg.data.getBoolean("is_playing"))
        }
    }
}
