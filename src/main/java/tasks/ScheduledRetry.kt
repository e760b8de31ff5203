package tasks

import android.app.Activity
import app.ads.interstitial.InterstitialManager
import app.ads.interstitial.InterstitialRequest
import app.json.MultiTaskHolder

/**
 * A retry of one interstitial request that [InterstitialManager] posts after a failed load; kind
 * 17 loads the request again.
 */
class ScheduledRetry(
    val manager: InterstitialManager,
    val activity: Activity,
    val request: InterstitialRequest,
    val callback: MultiTaskHolder,
    val kind: Int,
) : Runnable {
    override fun run() {
        manager.loadInterstitial(activity, request, callback)
    }
}
