package app.dispatch3

import app.consent.ConsentManager
import app.playback.callbacks.PlaybackCallback
import com.tordato.countryradios.screens.player.SlidingPlayerActivity

/**
 * A task posted to a handler; [type] picks what it does with [owner] and [flag]:
 * 2 tells the consent manager's listeners that consent was set to [flag],
 * 3 gives a late consent callback the failed result ([flag] says whether GDPR applies),
 * 5 flips the player's ad container (forward when [flag] is set).
 */
class ScheduledTask(val type: Int, val owner: Any, val flag: Boolean) : Runnable {

    override fun run() {
        when (type) {
            2 -> (owner as ConsentManager).consentListeners.toList().forEach { it.onReady(flag) }
            3 -> (owner as PlaybackCallback).onStateChanged(false, flag, false)
            else -> (owner as SlidingPlayerActivity).animateFlip(flag)
        }
    }
}
