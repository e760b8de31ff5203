package ads.appopen

import android.app.Application
import android.os.Handler
import android.os.Looper

import com.google.android.exoplayer2.g_2
import com.google.firebase.perf.metrics.Trace

import java.util.concurrent.TimeUnit

import app.consent.ConsentManager
import app.json.AdPreferencesDataSource
import app.media3.DynamicParameters
import app.bridge.MultiHolder

import errors.AdLoadErrorType

import logging.Logger

import revenue.PaidEventListener

import tasks.ActionRunnable

/**
 * Tries the factory's ad unit ids in order. After the list is exhausted it retries with a delay,
 * at most twice between successful loads.
 */
class AppOpenWaterfall(
    val factory: MultiHolder,
    val enabled: Boolean,
    val adsConsent: ConsentManager,
    val adPreferences: AdPreferencesDataSource,
    consentInfo: () -> Any?,
    val application: Application,
    val paidEventListener: PaidEventListener,
    val appOpenEvents: DynamicParameters,
) {

    /** Time the waterfall was last restarted. */
    var lastRequestTime: Long = 0L

    /** Time the current app open ad was loaded. */
    var loadedAtMillis: Long = 0L

    var currentAd: CleanerReference? = null
    var paused: Boolean = false
    var restartCount: Int = 0
    var firstSuccessTrace: Trace? = null
    val consentInfo: Function0<Any?> = consentInfo
    var active: Boolean = true

    var placement: AppOpenRemoteParameters = AppOpenRemoteParameters.DEFAULT
    var state: AppOpenAdState = AppOpenAdState.Idle
    val adUnitIds = ArrayList<String>()
    var currentIndex: Int = -1

    /** True until the first app open ad has loaded. */
    var isFirstLoad: Boolean = true

    /**
     * Uses the looper of the constructing thread. A thread without a looper throws here, and
     * posted retries run on this thread.
     */
    val handler: Handler = run {
        val looper = Looper.myLooper()!!
        Handler(looper)
    }

    /** Loads the current network of the waterfall. */
    fun loadNextNetwork() {
        // Cleared first so refresh never treats an earlier provider as the current ready ad.
        currentAd = null
        if (!active) {
            state = AppOpenAdState.Idle
            return
        }

        state = AppOpenAdState.LoadingAd
        // Requires currentIndex to be within adUnitIds. The lookup sits outside the try, so an
        // out-of-range index throws to the caller.
        val currentId = adUnitIds[currentIndex]

        try {
            val provider = factory.create(currentId)

            if (isFirstLoad) {
                // Measure the time until the first successful load.
                val name = "APP_OPEN_FIRST_SUCCESS_$currentId"
                val trace = Trace.create(name)
                trace.start()
                firstSuccessTrace = trace
            }

            provider.loadAd(application, adsConsent.getStoredConsent(), g_2(this), paidEventListener)
        } catch (t: Throwable) {
            Logger.log.debug("Error loading network $currentId => $t")
            onLoadError(AdLoadErrorType.EXCEPTION_BEFORE_LOAD)
        }
    }

    /** Restarts the waterfall from its first network. */
    @Synchronized
    fun refresh() {
        if (!active) {
            return
        }
        // Skip in states 1, 2, 4 and 5, and in state 3 while its loaded ad is under four hours old.
        when (state.ordinal) {
            1, 2, 4, 5 -> return
            3 -> {
                val current = currentAd
                // Example: an ad loaded at 09:00 blocks a refresh at 12:59. A refresh at 13:00
                // reloads it.
                if (current != null && (current as AppOpenAdProvider).appOpenAd != null &&
                    System.currentTimeMillis() - this.loadedAtMillis < TimeUnit.HOURS.toMillis(4L)
                ) {
                    return
                }
            }

            else -> {}
        }

        // The list is re-read on every restart, so changes to factory.networks apply.
        adUnitIds.clear()
        adUnitIds.addAll(this.factory.second as List<String>)
        currentIndex = if (adUnitIds.isEmpty()) -1 else 0
        if (adUnitIds.isEmpty()) {
            return
        }

        // Unregister previous runnables (if any).
        handler.removeCallbacksAndMessages(null)

        lastRequestTime = System.currentTimeMillis()
        loadNextNetwork()
    }

    /** Handles a failure of the current network and moves on to the next one. */
    fun onLoadError(errorType: AdLoadErrorType) {
        Logger.log.error("Error loading ${"app open"} ad: $errorType")
        // With 3 networks, failures at index 0 and 1 load the next one. A failure at index 2 gives
        // 3, which ends the list.
        currentIndex++
        if (currentIndex < adUnitIds.size) {
            loadNextNetwork()
        } else {
            Logger.log.warn("Reached end of app open ads queue")
            state = AppOpenAdState.WaterfallError
            // Errors with ordinals 1, 3 and 5 are not retried.
            val ordinal = errorType.ordinal
            if (ordinal == 1 || ordinal == 3 || ordinal == 5) {
                // Pinning the count at the limit blocks automatic retries until a successful load
                // resets it.
                restartCount = 3
                Logger.log.debug("Will not retry App Open (error = $errorType)")
                return
            }
            // A count of 0 becomes 1 and 1 becomes 2, and each schedules a retry after 10 s.
            // Reaching 3 schedules none.
            if (++restartCount < 3) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(ActionRunnable(this, 6), 10000L)
            } else {
                Logger.log.debug("Reached maximum restart attempts")
            }
        }
    }

}
