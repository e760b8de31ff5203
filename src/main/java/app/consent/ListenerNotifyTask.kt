/*
 * Runnable that calls a callback's onStop, whatever the mode, and reports any Throwable to
 * Crashlytics instead of letting it escape the posted task.
 */
package app.consent

import app.playback.callbacks.PlaybackCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ListenerNotifyTask(
    private val manager: ConsentManager,
    private val listener: PlaybackCallback,
    private val mode: Int,
) : Runnable {

    /**
     * Catching Throwable keeps a failing callback from crashing the main-thread loop that runs
     * this task.
     */
    override fun run() {
        when (mode) {
            MESSAGE_POST -> {
                try {
                    listener.onStop()
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            else -> {
                try {
                    listener.onStop()
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    companion object {
        const val MESSAGE_POST = 0
    }
}
