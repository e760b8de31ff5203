package app.common

import adevents.InterstitialEvents
import app.logging.Logger3

/**
 * The application's listeners on the ad manager; [type] tells which one. 15: the interstitial
 * events, which go to the app log.
 */
class AdManagerListener(private val owner: Any, private val type: Int) : InterstitialEvents {

    override fun onNoInterstitialShown() {
        when (type) {
            15 -> Logger3.instance.debug("Interstitial due, but none was ready")
            else -> throw IllegalStateException("Unknown listener type $type")
        }
    }

    override fun onNotStarted() {
        when (type) {
            15 -> Logger3.instance.debug("Interstitial loaded while not started")
            else -> throw IllegalStateException("Unknown listener type $type")
        }
    }
}
