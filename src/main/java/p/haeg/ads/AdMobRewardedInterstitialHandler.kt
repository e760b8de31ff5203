/*
 * Intercepts AdMob rewarded interstitial load results and relays them to the publisher. On success
 * it stores the ad on the referenced wrapper, then builds event data and an ad wrapper in a
 * coroutine. Only after that does it call the publisher's load callback on the main thread and put
 * its own full-screen listener in place. The publisher's full-screen callback is captured into
 * fullScreenCallback, and each full-screen event passes through FullScreenListener, which notifies
 * adListener before relaying to that captured callback.
 */
package p.haeg.ads

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.appharbr.sdk.engine.mediators.admob.rewardedinterstitial.AHAdmobRewardedInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdMobRewardedInterstitialHandler(
    private val mediationParams: MediationParams
) : BaseAdHandler<AHAdmobRewardedInterstitialAd>(mediationParams) {

    override val loadCallback = object : RewardedInterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedInterstitialAd) {
            super.onAdLoaded(ad)
            onLoadComplete()
            adRef.get()?.setRewardedInterstitialAd(ad)
            // Picks the first adapter response with no error and a non-empty class name, or falls
            // back to the AdMob name. For example, with responses [A failed, B ok "x.BAdapter"],
            // the result is "x.BAdapter".
            val sdkMonetization = ad.responseInfo.adapterResponses.firstOrNull {
                it.adError == null && it.adapterClassName.isNullOrEmpty().not()
            }?.adapterClassName ?: AdSdk.ADMOB.getName()
            coroutineScope.launch {
                // Ends the coroutine quietly if the referenced wrapper object is already gone.
                val adData = createAdData(adRef.get() ?: return@launch, null, null)
                applyResponseInfo(ad.responseInfo, adData)
                applyAdInfo(ad, adData, sdkMonetization)
                val listener = mediationParams.publisherListener() as? RewardedInterstitialAdLoadCallback
                adWrapper = AdWrapperFactory.create(adNetworkParams = createAdNetworkParams(ad, adData, sdkMonetization))
                // When the ad is not allowed, the publisher never receives onAdLoaded and no
                // full-screen listener is bound.
                if (isAdNotAllowed(adWrapper, AdFormat.REWARDED_INTERSTITIAL)) return@launch
                adListener = adWrapper?.listener()
                adListener?.onAdLoaded(adWrapper?.loadedAd())
                withContext(Dispatchers.Main) {
                    listener?.onAdLoaded(ad)
                    // Captures whatever callback the publisher set during its onAdLoaded before
                    // bindFullScreenCallback replaces it. Reversing these two steps would capture
                    // fullScreenListener itself, so every relayed call would loop back into the
                    // same listener.
                    fullScreenCallback = ad.fullScreenContentCallback
                    bindFullScreenCallback()
                }
            }
        }

        // Load failures skip wrapper creation and go straight to the publisher's callback, if it
        // is of this type.
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            (mediationParams.publisherListener() as? RewardedInterstitialAdLoadCallback)?.onAdFailedToLoad(loadAdError)
        }
    }

    var fullScreenCallback: FullScreenContentCallback? = null

    private val fullScreenListener = FullScreenListener()

    inner class FullScreenListener : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            adListener?.onAdClicked()
            fullScreenCallback?.onAdClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            adListener?.onAdClosed()
            // The publisher's dismiss callback is posted rather than called inline, while clearAd
            // runs directly inside the router task.
            router.execute {
                onLoadComplete()
                ClassChecker.post {
                    fullScreenCallback?.onAdDismissedFullScreenContent()
                }
                clearAd()
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            fullScreenCallback?.onAdFailedToShowFullScreenContent(adError)
            clearAd()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            fullScreenCallback?.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            // Records the show before any listener is told the ad was displayed.
            showTracker.onAdShown()
            adListener?.onAdDisplayed(adRef.get()?.rewardedInterstitialAd)
            fullScreenCallback?.onAdShowedFullScreenContent()
        }

        // Detaches this listener from the ad first, then drops the stored ad, so a dismissed or
        // failed ad sends no further events here.
        private fun clearAd() {
            adRef.get()?.rewardedInterstitialAd?.fullScreenContentCallback = null
            adRef.get()?.setRewardedInterstitialAd(null)
        }
    }

    override fun onStart() {
        // no op
    }

    /**
     * adListener is only set once the load coroutine has passed the isAdNotAllowed check, so a
     * blocked ad keeps the publisher's own callback.
     */
    override fun bindFullScreenCallback() {
        if (adListener != null) {
            adRef.get()?.rewardedInterstitialAd?.fullScreenContentCallback = fullScreenListener
        }
    }

    override fun getListener(): RewardedInterstitialAdLoadCallback? {
        return loadCallback
    }

    override fun releaseResources() {
        // Drops the captured publisher callback before the base release, so no later relay can
        // reach it.
        fullScreenCallback = null
        super.releaseResources()
    }

    /**
     * Ignores unitId and placementId and records the ad's own unit id in adUnitId. The `!!` throws
     * if the view holds no ad, so this must only run after setRewardedInterstitialAd received a
     * non-null ad.
     */
    override fun createAdData(view: AHAdmobRewardedInterstitialAd, unitId: String?, placementId: Any?): AdEventListener {
        val rewardedInterstitialAd = view.rewardedInterstitialAd
        adUnitId = rewardedInterstitialAd?.adUnitId
        return AdEventListener(
            AdSdk.ADMOB,
            rewardedInterstitialAd!!,
            AdFormat.REWARDED_INTERSTITIAL,
            rewardedInterstitialAd.adUnitId
        )
    }
}
