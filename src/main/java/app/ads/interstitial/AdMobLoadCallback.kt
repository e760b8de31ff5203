/*
 * Handles the result of one AdMob interstitial load and passes it on to the loader and the
 * manager. A success first passes an optional AppSolmevel check. It then stops the load trace,
 * wires the paid-event and full-screen listeners, and stores the ad. Finally it locks the manager
 * to mark the request loaded and, if a show is waiting, hands the request on.
 */
package app.ads.interstitial

import app.ads.listeners.AdFullScreenCallbackBridge
import app.json.MultiTaskHolder
import strings.LogBuilderHelper
import ads.appopen.PaidEventForwarder
import com.appharbr.sdk.engine.AdStateResult
import com.appharbr.sdk.engine.AppSolmevel
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.perf.metrics.Trace
import logging.Logger
import revenue.PaidEventListener

/**
 * Receives the AdMob interstitial load result for one loader. Failures and AppSolmevel blocks are
 * reported to the callback as load failures. On success, the ad is stored on the loader and the
 * request is marked loaded.
 */
class AdMobLoadCallback(
    val loader: AdMobInterstitialLoader,
    val callback: MultiTaskHolder,
    val loadTrace: Trace?,
    val paidEventListener: PaidEventListener
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        val code = error.code
        val message = error.message
        Logger.logger.log("onAdFailedToLoad interstitial " + "(" + loader.config.nickname + "): " + code + " " + message)
        callback.onInterstitialLoadFailed()
    }

    override fun onAdLoaded(interstitial: InterstitialAd) {
        // A BLOCKED verdict ends the load as a failure before the ad is stored or any listener is
        // attached; every other state falls through to normal handling.
        if (loader.appSolmevelEnabled) {
            val result = AppSolmevel.getInterstitialResult(loader.appSolmevelAd)
            val name = loader.config.nickname
            val state = result.adStateResult
            val reasons = result.blockReasons
            Logger.logger.log("onAdLoaded() for $name, AppSolmevel STATE => $state   blockReasons=$reasons")
            if (result.adStateResult == AdStateResult.BLOCKED) {
                callback.onInterstitialLoadFailed()
                return
            }
        }
        Logger.logger.log(LogBuilderHelper.concat("onAdLoaded(), interstitial ready (name=", loader.config.nickname, ")"))
        // A null trace is skipped, and any exception from stop is swallowed so it cannot keep the
        // ad from being stored.
        loadTrace?.run {
            runCatching {
                loadTrace.stop()
            }
        }
        interstitial.onPaidEventListener = PaidEventForwarder(paidEventListener, 2)
        loader.ad = interstitial
        interstitial.fullScreenContentCallback = AdFullScreenCallbackBridge(callback, 10)
        // These casts assume callback.primary and callback.secondary hold these types; anything
        // else throws here, after the ad is already stored on the loader.
        val manager = callback.primary as InterstitialManager
        val request = callback.secondary as InterstitialRequest
        // Request state and the pending show are read and changed under the manager's lock. If the
        // manager has no activity, the ad stays on the loader but the request is left untouched.
        synchronized(manager) {
            if (manager.activity != null) {
                val currentTimeMillis = System.currentTimeMillis()
                request.state = LoadState.LOADED
                request.lastFailureTime = currentTimeMillis
                request.loadAttempts = 0
                Logger.logger.log("Interstitial for \"" + request.networkNickname + "\" loaded (priority=" + request.priority + ")")
                val pendingShow = manager.showOrigin
                // With ShowOrigin.None nothing is served, and the request simply stays LOADED
                // until a later show picks it up.
                if (pendingShow != ShowOrigin.None) {
                    // With priority enforced, only the first request in the list may be served
                    if (manager.enabled) {
                        // Example: with requests [A, B] and priority enforced, B finishing first
                        // is only marked LOADED and not shown, while A finishing is passed to
                        // onLoaded.
                        if (request == manager.requests.firstOrNull()) {
                            InterstitialManager.onLoaded(manager, request, pendingShow)
                        }
                    } else {
                        // Without enforcement, whichever request finishes loading while a show is
                        // waiting is passed on, regardless of its position in the list.
                        InterstitialManager.onLoaded(manager, request, pendingShow)
                    }
                }
            }
        }
    }
}
