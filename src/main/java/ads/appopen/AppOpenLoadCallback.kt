/*
 * Receives the result of one app open load and applies it to the provider that started it. When
 * holder is non-null, it also updates the AppOpenWaterfall read from holder's b. A failure maps
 * the SDK error code to AdLoadErrorType and lets the waterfall try its next network. A success
 * stores the ad, routes its paid events as app open revenue and marks the waterfall ReadyAd.
 */
package ads.appopen

import com.google.android.exoplayer2.g_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import errors.AdLoadErrorType

import logging.Logger

import revenue.PaidEventListener

class AppOpenLoadCallback(
    val owner: AppOpenAdProvider,
    val holder: g_2?,
    val paidListener: PaidEventListener,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Logger.log.error("Failed to preload AppOpen: %s", loadAdError.toString())
        owner.appOpenAd = null
        // Codes 0 to 3 are the SDK's internal, invalid request, network and no fill errors, so
        // code 3 becomes NO_FILL and any other code becomes UNKNOWN.
        val a_ = when (loadAdError.code) {
            0 -> AdLoadErrorType.INTERNAL_ERROR
            1 -> AdLoadErrorType.INVALID_REQUEST
            2 -> AdLoadErrorType.NETWORK_ERROR
            3 -> AdLoadErrorType.NO_FILL
            else -> AdLoadErrorType.UNKNOWN
        }
        // Dropping the trace lets the next network's loadNextNetwork start a new one while
        // isFirstLoad is still true. onLoadError then advances currentIndex.
        holder?.run { (b as AppOpenWaterfall).run { firstSuccessTrace = null; onLoadError(a_) } }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Index 0 makes PaidEventForwarder report these events as AdType.APP_OPEN.
        ad.onPaidEventListener = PaidEventForwarder(paidListener, 0)
        owner.appOpenAd = ad
        holder?.run {
            (b as AppOpenWaterfall).run {
                // Only the first success stops the trace, so it measures the time to the first
                // loaded ad.
                if (isFirstLoad) {
                    isFirstLoad = false
                    firstSuccessTrace?.stop(); firstSuccessTrace = null
                }
                // Resetting restores the waterfall's three restarts for the next exhausted queue.
                // currentAd and loadedAtMillis feed the four-hour check in refresh.
                restartCount = 0
                currentAd = owner
                loadedAtMillis = System.currentTimeMillis()
                state = AppOpenAdState.ReadyAd
            }
        }
    }

}
