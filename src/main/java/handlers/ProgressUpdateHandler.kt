package handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.format.DateUtils
import app.playlist.util.TimeFormatter
import com.tordato.countryradios.screens.player.SlidingPlayerActivity

/**
 * Moves the player's seek bar and elapsed time on with playback: message 1 reads the position
 * the session reports, advanced by the time since that report, and queues the next tick.
 */
class ProgressUpdateHandler(looper: Looper, private val activity: SlidingPlayerActivity) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what != 1) return
        with(activity) {
            val state = controllerCompat?.playbackState ?: return
            val sinceUpdate = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
            currentPosition = state.position + (sinceUpdate * state.playbackSpeed).toLong()
            binding.seekBar.progress = currentPosition.toInt()
            binding.elapsedText.text = TimeFormatter.formatSeconds(currentPosition / DateUtils.SECOND_IN_MILLIS)
            scheduleProgressUpdate()
        }
    }
}
