package callbacks

import app.ads.interstitial.InterstitialManager

/**
 * What follows a shown ad, posted to the main looper; [kind] picks it: 17 lets the interstitial
 * manager load again the requests whose ads are gone.
 */
class ShowCompletion(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (target as InterstitialManager).refresh(false)
        }
    }
}
