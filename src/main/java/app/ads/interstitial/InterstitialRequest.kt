/*
 * Holds the changing load state of one ad network's interstitial, which InterstitialManager reads
 * and updates as loads start, fail and get shown.
 */
package app.ads.interstitial

import com.appharbr.sdk.engine.AppSolmevel
import app.ads.interstitial.LoadState.NOT_LOADED

class InterstitialRequest(
    val networkNickname: String
) {
    var interstitial: InterstitialLoader? = null
    var priority: Int = 0
    /**
     * reset returns every field except networkNickname and loadTime to these starting values.
     */
    var state: LoadState = NOT_LOADED
    var loadAttempts: Int = 0
    var loadTime: Long = 0
    var lastFailureTime: Long? = null

    fun reset() {
        // Drops the AdMob ad and its AppSolmevel registration before releasing the loader. loadTime
        // is kept.
        interstitial?.let {
            (it as AdMobInterstitialLoader).ad = null
            AppSolmevel.removeInterstitial((it as AdMobInterstitialLoader).appSolmevelAd)
        }
        interstitial = null
        loadAttempts = 0
        state = NOT_LOADED
        priority = 0
        lastFailureTime = null
    }

    override fun toString(): String =
        "RequestInfo(interstitial=$interstitial, " +
                "priority=$priority, " +
                "state=$state, " +
                "loadAttempts=$loadAttempts, " +
                "loading=$loadTime, " +
                "success=$lastFailureTime)"
}
