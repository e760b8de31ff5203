/*
 * Builds one AdMob banner view and its request from a banner configuration. loadAd creates the
 * AdView, links its listener to the given BannerManager and its paid events to the given
 * PaidEventListener, and gathers network extras for consent, Amazon slots and the collapsible
 * option. It then posts the request builder to the main thread instead of loading inline. The view
 * is kept in adView so BannerManager can unregister and dispose of it later.
 */
package ads.banner

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ads.configuration.BannerAdsConfiguration
import app.ads.listeners.AdListenerBridge
import app.dispatch7.DispatchHandler
import app.screens.menu.getAdaptiveBannerSize
import callbacks.SwitchRunnable
import com.ad4game.admobadapter.AdmobCustomEventManager
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.DTBAdUtil
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.AppSolmevel
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.reklamup.ads.admob.AdmobCustomEventBanner
import androidx.core.os.bundleOf
import net.premiumads.sdk.admob.PremiumBannerAd
import ads.appopen.PaidEventForwarder
import requests.AdRequestConfigurator
import revenue.PaidEventListener

/**
 * Loads a single banner ad with an AdView.
 */
class BannerAdLoader(
    val adConfig: BannerAdsConfiguration,
    val appSolmevelEnabled: Boolean,
    val collapsible: Boolean
) {
    /**
     * Null until loadAd runs. Each call replaces it, so a loader holds only its latest view.
     */
    var adView: AdView? = null
    val solmevelParams = DispatchHandler(7)

    fun loadAd(activity: Activity, npaIfConsentNotRequired: Boolean?, bannerManager: BannerManager, paidEventListener: PaidEventListener) {
        val ad = AdView(activity)
        ad.adListener = AdListenerBridge(bannerManager, 4)
        ad.adUnitId = adConfig.adUnitId
        // Any non-null customSize gives a fixed 300x250 size, and its value is not read. Otherwise
        // the size is adaptive to the activity.
        ad.adSize = if (adConfig.customSize != null) {
            AdSize(300, 250)
        } else {
            getAdaptiveBannerSize(activity)
        }
        ad.setOnPaidEventListener(PaidEventForwarder(paidEventListener, 1))
        // Stored before the request is built so AppSolmevel registration below and
        // destroyCurrentLoader can reach this view.
        adView = ad

        val adRequestBuilder = AdRequest.Builder()
        // Collects the AdMob adapter extras. Its capacity of 2 matches the two keys this method
        // can add: npa and collapsible.
        val eb = Bundle(2)
        // Only an explicit true adds the npa flag; false and null both leave it out. The same
        // extras go to three custom-event adapters and are also put into eb for AdMob.
        if (npaIfConsentNotRequired == true) {
            val extras = bundleOf("npa" to "1")
            eb.putAll(extras)
            adRequestBuilder.addNetworkExtrasBundle(AdmobCustomEventBanner::class.java, extras)
            adRequestBuilder.addNetworkExtrasBundle(PremiumBannerAd::class.java, extras)
            adRequestBuilder.addNetworkExtrasBundle(AdmobCustomEventManager::class.java, extras)
        }

        val bannerAmazonShared = adConfig.amazonSlotGroupId
        // A null or empty group id adds no Amazon extras.
        if (bannerAmazonShared != null && bannerAmazonShared.isNotEmpty()) {
            adRequestBuilder.addNetworkExtrasBundle(APSAdMobCustomEvent::class.java, DTBAdUtil.createAdMobBannerRequestBundle(bannerAmazonShared))
        }
        AdRequestConfigurator.configure(adRequestBuilder)

        // Register with AppSolmevel before loading the ad
        if (appSolmevelEnabled) {
            AppSolmevel.addBannerView(
                AdSdk.ADMOB,
                adView!!,
                solmevelParams
            )
        }

        if (collapsible) {
            eb.putString("collapsible", "top")
        }

        // Added last, so the AdMob extras carry both npa and collapsible when they are set.
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, eb)

        // The builder and this loader go to a runnable posted to the main looper, so that work
        // runs after loadAd returns.
        Handler(Looper.getMainLooper()).post(SwitchRunnable(12, this, adRequestBuilder))
    }
}
