/*
 * Routes the Google Mobile Ads banner listener to one of several owners chosen by the integer
 * kind. Kinds 0, 1 and 3 are banner requests whose listener receives each event. Kind 2 is an
 * adapter that only hears about load failures. Kind 4 is a BannerManager that calls tryNextUnit
 * after failures and shows the loaded view. Any other kind treats target as an RxJava
 * MaybeEmitter. Kind and target must match, or the first event throws ClassCastException. Only
 * load success and load failure carry logic beyond forwarding.
 */
package app.ads.listeners

import adexchange.AdExchangeBannerRequest
import adserver.AdServerBannerRequest
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import ads.banner.BannerManager
import callbacks.SwitchRunnable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import io.reactivex.MaybeEmitter
import logging.Logger
import mediationadapter.AdapterBanner

/**
 * kind is fixed per instance, and in each callback a kind with no branch runs only the base
 * method.
 */
internal class AdListenerBridge(
    val target: Any,
    val kind: Int
) : AdListener() {
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                (this.target as BannerRequest).listener.onAdClicked()
            }
            1 -> {
                super.onAdClicked()
                (this.target as AdServerBannerRequest).listener.onAdClicked()
            }
            3 -> {
                super.onAdClicked()
                (this.target as AdExchangeBannerRequest).listener.onAdClicked()
            }
            else -> {
                super.onAdClicked()
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
                (this.target as BannerRequest).listener.onAdClosed()
            }
            1 -> {
                super.onAdClosed()
                (this.target as AdServerBannerRequest).listener.onAdClosed()
            }
            3 -> {
                super.onAdClosed()
                (this.target as AdExchangeBannerRequest).listener.onAdClosed()
            }
            else -> {
                super.onAdClosed()
            }
        }
    }

    /**
     * For request kinds, the failed view is removed from its container before the listener is
     * told. Removal is skipped when either container or adView is null.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(adError)
                (this.target as BannerRequest).apply {
                    val adView = this.bannerAd.container
                    if (adView != null) {
                        val adServerBannerAdView = this.bannerAd.adView
                        if (adServerBannerAdView != null) {
                            adView.removeView(adServerBannerAdView)
                        }
                    }
                    listener.onAdFailedToLoad(adError.code, adError.message)
                }
            }
            1 -> {
                super.onAdFailedToLoad(adError)
                (this.target as AdServerBannerRequest).apply {
                    val adServerBannerAdView = this.bannerAd.container
                    if (adServerBannerAdView != null) {
                        val adView = this.bannerAd.adView
                        if (adView != null) {
                            adServerBannerAdView.removeView(adView)
                        }
                    }
                    listener.onAdFailedToLoad(adError.code, adError.message)
                }
            }
            2 -> {
                // The load error is rebuilt as a plain AdError with the same code, message and
                // domain before it is passed to the adapter's load callback.
                val failure = AdError(adError.code, adError.message, adError.domain)
                (this.target as AdapterBanner).loadCallback.onFailure(failure)
            }
            3 -> {
                super.onAdFailedToLoad(adError)
                (this.target as AdExchangeBannerRequest).apply {
                    val containerView = this.bannerAd.container
                    if (containerView != null) {
                        val bannerView = this.bannerAd.adView
                        if (bannerView != null) {
                            containerView.removeView(bannerView)
                        }
                    }
                    listener.onAdFailedToLoad(adError.code, adError.message)
                }
            }
            4 -> {
                // On failure the manager simply advances with tryNextUnit; failCount is not
                // changed here and is only reset on success.
                Logger.debug("onAdFailedToLoad banner: $adError")
                (this.target as BannerManager).tryNextUnit()
            }
            else -> {
                // Completing without a value makes the Maybe end empty rather than with an error.
                // The isDisposed check skips signalling a subscriber that has already gone.
                Logger.debug("onAdFailedToLoad native: " + adError.code)
                val target = this.target as MaybeEmitter<*>
                if (!target.isDisposed()) {
                    target.onComplete()
                }
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                (this.target as BannerRequest).listener.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                (this.target as AdServerBannerRequest).listener.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                (this.target as AdExchangeBannerRequest).listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                (this.target as BannerRequest).listener.onAdLoaded()
            }
            1 -> {
                super.onAdLoaded()
                (this.target as AdServerBannerRequest).listener.onAdLoaded()
            }
            3 -> {
                super.onAdLoaded()
                (this.target as AdExchangeBannerRequest).listener.onAdLoaded()
            }
            4 -> {
                (this.target as BannerManager).run {
                    // A successful load resets failCount to 0 before any other check.
                    failCount = 0
                    val activity = activity
                    val noView: AdView? = null
                    // The view is shown only when an activity, at least one unit id, a container
                    // and the enabled flag are all present. Otherwise pending callbacks are
                    // cancelled and currentIndex rewinds to 0.
                    if (activity != null && this.unitIds.isNotEmpty() && container != null && enabled) {
                        val currentLoader = currentLoader
                        if (currentLoader != null) {
                            val adView = currentLoader.adView
                            if (adView != null) {
                                Logger.debug("showing ${currentLoader.adConfig.nickname} banner")
                                // An Android view can have only one parent, so it is detached from
                                // its current parent before being posted to the main thread in a
                                // SwitchRunnable with 13.
                                val parentGroup = adView.parent as? ViewGroup
                                parentGroup?.removeView(adView)
                                Handler(Looper.getMainLooper()).post(SwitchRunnable(13, this, adView))
                            } else {
                                // A loaded event whose loader has no adView is treated like a
                                // failure and moves to the next unit.
                                tryNextUnit()
                            }
                        }
                    } else {
                        cancelPendingCallbacks()
                        this.currentIndex = 0
                    }
                    // currentLoader is read again here, and noView is a null fallback, so the test
                    // only asks whether the loader now has an adView; if it does, currentIndex
                    // returns to 0.
                    val loader = currentLoader
                    if ((loader?.adView ?: noView) != null) {
                        this.currentIndex = 0
                    }
                }
            }
            else -> {
                super.onAdLoaded()
            }
        }
    }
    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
                (this.target as BannerRequest).listener.onAdOpened()
            }
            1 -> {
                super.onAdOpened()
                (this.target as AdServerBannerRequest).listener.onAdOpened()
            }
            3 -> {
                super.onAdOpened()
                (this.target as AdExchangeBannerRequest).listener.onAdOpened()
            }
            else -> {
                super.onAdOpened()
            }
        }
    }
}
