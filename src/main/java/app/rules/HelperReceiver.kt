package app.rules

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver

/**
 * The broadcast receiver of a [ServiceHelper]: kind 0 hears the audio becoming noisy and tells
 * its [ReceiverListener] on [handler] while [owner] is registered (active); kind 1 hears changes of
 * the audio outputs and hands the new capabilities to its ExoPlayer listener.
 */
class HelperReceiver(
    private val owner: ServiceHelper,
    private val handler: Handler?,
    private val listener: Any?,
    private val kind: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                val noisy = Runnable { if (owner.active) (listener as ReceiverListener).onAudioBecomingNoisy() }
                if (handler != null) handler.post(noisy) else noisy.run()
            }
            else -> if (!isInitialStickyBroadcast) {
                val capabilities = AudioCapabilities.getCapabilities(context)
                (listener as AudioCapabilitiesReceiver.Listener?)?.onAudioCapabilitiesChanged(capabilities)
            }
        }
    }
}
