/*
 * Adapts the Google Mobile Ads full-screen callback to many ad wrappers with a single class. In
 * every callback the integer kind picks a branch, and that branch casts target to the type the
 * kind stands for. It then forwards the event to that object's listener or callback. The caller
 * must pair kind and target correctly, because a mismatched pair throws ClassCastException at the
 * first event. A kind with no branch in a given callback only runs the base implementation, except
 * on dismissal, where the fallback treats target as a MultiTaskHolder and starts an interstitial
 * reload.
 */
package app.ads.listeners

import adexchange.AdExchangeInterstitial
import adexchange.AdExchangeRewarded
import adserver.AdServerInterstitial
import adserver.AdServerRewarded
import app.ads.interstitial.InterstitialManager
import app.ads.interstitial.InterstitialRequest
import app.json.MultiTaskHolder
import com.tordato.countryradios.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.reklamup.ads.admob.AdmobCustomEventInterstitial
import logging.Logger
import mediationadapter.AdapterInterstitial
import mediationadapter.AdapterRewarded
import net.premiumads.sdk.admob.PremiumInterstitialAd

/**
 * One instance serves one ad, and kind is fixed at construction, so every event from that ad takes
 * the same branch in each callback; target stays typed as Any and is cast only when an event
 * arrives.
 */
internal class AdFullScreenCallbackBridge(
    val target: Any,
    val kind: Int
) : FullScreenContentCallback() {
    /**
     * Kinds 0, 1 and 10 have no click branch and reach the else arm, so their listeners are never
     * told about clicks.
     */
    override fun onAdClicked() {
        when (kind) {
            2 -> {
                // No-op
            }
            // Server and exchange kinds call the base method first and then their listener, while
            // kinds 2, 5, 6 and 9 skip the base call entirely.
            3 -> {
                super.onAdClicked()
                (this.target as AdServerInterstitial).listener.onAdClicked()
            }
            4 -> {
                super.onAdClicked()
                (this.target as AdServerRewarded).listener.onAdClicked()
            }
            // Adapter kinds 5 and 6 report the click straight to the adapter's callback without
            // any base call.
            5 -> {
                (this.target as AdapterInterstitial).interstitialCallback.reportAdClicked()
            }
            6 -> {
                (this.target as AdapterRewarded).rewardedCallback.reportAdClicked()
            }
            7 -> {
                super.onAdClicked()
                (this.target as AdExchangeInterstitial).listener.onAdClicked()
            }
            8 -> {
                super.onAdClicked()
                (this.target as AdExchangeRewarded).listener.onAdClicked()
            }
            9 -> {
                AdmobCustomEventInterstitial.a("Ad was clicked.")
            }
            else -> {
                super.onAdClicked()
            }
        }
    }

    /**
     * On dismissal, kinds 5 and 6 drop their held ad and kinds 2 and 9 set f to null, so after a
     * close these targets no longer keep the shown ad; the fallback arm starts the next
     * interstitial load.
     */
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                (this.target as FavoritesEvent).listener.onAdClosed()
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                (this.target as RewardedAdHolder).listener.onAdClosed()
            }
            2 -> {
                val premiumInterstitialAd = this.target as PremiumInterstitialAd
                if (premiumInterstitialAd.g != null) {
                    premiumInterstitialAd.g.onAdClosed()
                }
                // f is cleared after the listener has run, and it is cleared even when g is null.
                premiumInterstitialAd.f = null
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                (this.target as AdServerInterstitial).listener.onAdClosed()
            }
            4 -> {
                super.onAdDismissedFullScreenContent()
                (this.target as AdServerRewarded).listener.onAdClosed()
            }
            5 -> {
                (this.target as AdapterInterstitial).apply {
                    // The ad reference is dropped before the callback runs, so code reacting to
                    // onAdClosed already sees interstitialAd as null.
                    interstitialAd = null
                    interstitialCallback.onAdClosed()
                }
            }
            6 -> {
                (this.target as AdapterRewarded).apply {
                    rewardedAd = null
                    rewardedCallback.onAdClosed()
                }
            }
            7 -> {
                super.onAdDismissedFullScreenContent()
                (this.target as AdExchangeInterstitial).listener.onAdClosed()
            }
            8 -> {
                super.onAdDismissedFullScreenContent()
                (this.target as AdExchangeRewarded).listener.onAdClosed()
            }
            9 -> {
                (this.target as AdmobCustomEventInterstitial).apply {
                    AdmobCustomEventInterstitial.a("Ad dismissed fullscreen content.")
                    // g is notified only when it is non-null, but f is reset either way, so a
                    // missing g never blocks the reset.
                    val mediationCallback = this.g
                    if (mediationCallback != null) {
                        mediationCallback.onAdClosed()
                    }
                    this.f = null
                }
            }
            else -> {
                // Fallback for every unmatched kind: primary must be an InterstitialManager and
                // secondary an InterstitialRequest, or the casts throw.
                val multiTaskHolder = this.target as MultiTaskHolder
                val interstitialManager = multiTaskHolder.primary as InterstitialManager
                // Holding the manager's lock keeps the timestamp write and the forced reload together
                // with respect to other code synchronized on the same manager.
                synchronized(interstitialManager) {
                    interstitialManager.adPreferences.run {
                        // Without preferences no timestamp is stored, but the request is still
                        // reloaded.
                        val sharedPreferences = this.preferences
                        if (sharedPreferences != null) {
                            val editor = sharedPreferences.edit()
                            // Stores System.currentTimeMillis() at dismissal under a key taken
                            // from string resources, so any code that reads this value must use
                            // the same resource key.
                            editor.putLong(this.resources.getString(R.string.preference_last_interstitial_dismiss_timestamp_key), System.currentTimeMillis())
                            // apply() commits to memory at once and writes to disk asynchronously,
                            // so the lock is not held for file I/O.
                            editor.apply()
                        }
                    }
                    // The reload is issued after the timestamp write and inside the same lock,
                    // with true as its first argument and the held request as the one to load.
                    interstitialManager.loadRequest(
                        true,
                        multiTaskHolder.secondary as InterstitialRequest
                    )
                }
            }
        }
    }

    /**
     * Listener-style targets receive the error as its code plus adError.toString(), while kinds 2,
     * 5, 6 and 9 receive the AdError object itself.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (this.target as FavoritesEvent).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (this.target as RewardedAdHolder).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            2 -> {
                val premiumInterstitialAd = this.target as PremiumInterstitialAd
                if (premiumInterstitialAd.g != null) {
                    premiumInterstitialAd.g.onAdFailedToShow(adError)
                }
                premiumInterstitialAd.f = null
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (this.target as AdServerInterstitial).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            4 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (this.target as AdServerRewarded).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            5 -> {
               (this.target as AdapterInterstitial).interstitialCallback.onAdFailedToShow(adError)
            }
            6 -> {
                (this.target as AdapterRewarded).apply {
                    // As on dismissal, the rewarded ad is dropped before the failure callback
                    // runs.
                    rewardedAd = null
                    rewardedCallback.onAdFailedToShow(adError)
                }
            }
            7 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (this.target as AdExchangeInterstitial).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            8 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (this.target as AdExchangeRewarded).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            9 -> {
                (this.target as AdmobCustomEventInterstitial).apply {
                    AdmobCustomEventInterstitial.a("Ad failed to show fullscreen content.")
                    val mediationFullScreenCallback = this.g
                    if (mediationFullScreenCallback != null) {
                        mediationFullScreenCallback.onAdFailedToShow(adError)
                    }
                    this.f = null
                }
            }
            // Kind 10 only logs the failure: no listener is told and the base method is not
            // called.
            10 -> {
                Logger.warn("Failed to show interstitial. Error=$adError")
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
            }
        }
    }

    /**
     * Kinds 5 and 6 have no impression branch here and only reach the base method; their
     * impression is reported from onAdShowedFullScreenContent instead.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                (this.target as FavoritesEvent).listener.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                (this.target as RewardedAdHolder).listener.onAdImpression()
            }
            2 -> {
                val premiumInterstitialAd = this.target as PremiumInterstitialAd
                if (premiumInterstitialAd.g != null) {
                    premiumInterstitialAd.g.reportAdImpression()
                }
            }
            3 -> {
                super.onAdImpression()
                (this.target as AdServerInterstitial).listener.onAdImpression()
            }
            4 -> {
                super.onAdImpression()
                (this.target as AdServerRewarded).listener.onAdImpression()
            }
            7 -> {
                super.onAdImpression()
                (this.target as AdExchangeInterstitial).listener.onAdImpression()
            }
            8 -> {
                super.onAdImpression()
                (this.target as AdExchangeRewarded).listener.onAdImpression()
            }
            9 -> {
                (this.target as AdmobCustomEventInterstitial).apply {
                    AdmobCustomEventInterstitial.a("Ad recorded an impression.")
                    val mediationCallback = this.g
                    if (mediationCallback != null) {
                        mediationCallback.reportAdImpression()
                    }
                }
            }
            else -> {
                super.onAdImpression()
            }
        }
    }

    /**
     * Open is forwarded for each kind from 0 to 9, and the adapter kinds bundle further reports
     * into this same event.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                (this.target as FavoritesEvent).listener.onAdOpened()
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                (this.target as RewardedAdHolder).listener.onAdOpened()
            }
            2 -> {
                val premiumInterstitialAd = this.target as PremiumInterstitialAd
                if (premiumInterstitialAd.g != null) {
                    premiumInterstitialAd.g.onAdOpened()
                }
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                (this.target as AdServerInterstitial).listener.onAdOpened()
            }
            4 -> {
                super.onAdShowedFullScreenContent()
                (this.target as AdServerRewarded).listener.onAdOpened()
            }
            5 -> {
                (this.target as AdapterInterstitial).apply {
                    interstitialCallback.onAdOpened()
                    // Impression is reported here at open time, since onAdImpression has no kind 5
                    // branch.
                    interstitialCallback.reportAdImpression()
                }
            }
            6 -> {
                (this.target as AdapterRewarded).apply {
                    rewardedCallback.onAdOpened()
                    rewardedCallback.reportAdImpression()
                    // Rewarded adapters also signal video start on open, so open, impression and
                    // video start arrive together in that order.
                    rewardedCallback.onVideoStart()
                }
            }
            7 -> {
                super.onAdShowedFullScreenContent()
                (this.target as AdExchangeInterstitial).listener.onAdOpened()
            }
            8 -> {
                super.onAdShowedFullScreenContent()
                (this.target as AdExchangeRewarded).listener.onAdOpened()
            }
            9 -> {
                (this.target as AdmobCustomEventInterstitial).apply {
                    AdmobCustomEventInterstitial.a("Ad showed fullscreen content.")
                    val mediationCallback = this.g
                    if (mediationCallback != null) {
                        mediationCallback.onAdOpened()
                    }
                }
            }
            else -> {
                super.onAdShowedFullScreenContent()
            }
        }
    }
}
