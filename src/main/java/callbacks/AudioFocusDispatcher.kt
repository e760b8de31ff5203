/*
 * Passes Android audio-focus changes to one of two handlers, chosen by kind. Kind 0 passes the raw
 * focus code to Z6.a. Any other kind treats target as a ServiceHelper: a gain launches
 * FocusGainedCoroutine on the delegate's coroutine scope, and each of the three loss codes becomes
 * a FocusLossReason for onFocusLost.
 */
package callbacks

import com.inmobi.media.Z6
import focus.FocusLossReason
import logging.Logger
import kotlinx.coroutines.launch

/**
 * target and kind are stored without checks, so a mismatched pair fails with a ClassCastException
 * only when a focus change arrives.
 */
class AudioFocusDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    android.media.AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (kind) {
            0 -> Z6.a(target as Z6, focusChange)
            else -> {
                val serviceHelper = target as app.rules.ServiceHelper
                // Focus codes not listed below, such as AUDIOFOCUS_GAIN_TRANSIENT, are dropped
                // without logging or action.
                when (focusChange) {
                    android.media.AudioManager.AUDIOFOCUS_GAIN -> {
                        Logger.instance.log("on focus gained")
                        // The delegate must be a RadioPresenter, because the gain is handled by a
                        // coroutine launched on that scope.
                        val delegate = serviceHelper.delegate as app.playback.RadioPresenter
                        // The FocusGainedCoroutine object is cast to a suspend lambda type, so
                        // launch runs it as the coroutine body with its default context and start
                        // mode.
                        delegate.launch(block = app.playback.FocusGainedCoroutine(serviceHelper, delegate, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                    android.media.AudioManager.AUDIOFOCUS_LOSS -> {
                        Logger.instance.log("on focus lost (permanent)")
                        serviceHelper.onFocusLost(FocusLossReason.PERMANENT)
                    }
                    android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        Logger.instance.log("on focus lost (transient)")
                        serviceHelper.onFocusLost(FocusLossReason.TRANSIENT)
                    }
                    android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        Logger.instance.log("on focus lost (duck)")
                        serviceHelper.onFocusLost(FocusLossReason.TRANSIENT_CAN_DUCK)
                    }
                }
            }
        }
    }
}
