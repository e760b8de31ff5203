package app.consent

import app.ads3.RadioApplication
import app.playback.callbacks.PlaybackCallback

/**
 * A task posted to the main thread; [kind] picks what it does with [target]:
 * 9 tells a late consent callback that the request has stopped (as [ListenerNotifyTask] does),
 * 23 stores the consent of a user outside the GDPR who has not refused personalised ads.
 */
class ListenerPostTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            9 -> (target as PlaybackCallback).onStop()
            else -> (target as RadioApplication).adsConsent.setConsent(true)
        }
    }
}
