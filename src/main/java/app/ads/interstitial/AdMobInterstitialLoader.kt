/*
 * Builds one AdMob interstitial request for a configured ad unit on each load call. It adds the
 * npa extra for non-personalized ads and an optional Amazon slot bundle, then posts a runnable to
 * the main looper carrying the loader, callback, paid-event listener, activity and finished
 * builder. createTrace separately starts a Firebase Performance trace whose name encodes the
 * nickname and whether AppSolmevel is on. The ad field starts null and is filled by
 * AdMobLoadCallback once a load succeeds. appSolmevelAd and tracker are created once per loader
 * and reused across loads.
 */
package app.ads.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.configuration.InterstitialAdsConfiguration
import app.dispatch7.DispatchHandler
import app.json.MultiTaskHolder
import strings.LogBuilderHelper
import androidx.core.os.bundleOf
import adrequest.AdRequestUtils
import com.ad4game.admobadapter.AdmobCustomEventManager
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.DTBAdUtil
import com.appharbr.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.perf.metrics.Trace
import com.reklamup.ads.admob.AdmobCustomEventInterstitial
import net.premiumads.sdk.admob.PremiumInterstitialAd
import revenue.PaidEventListener

/**
 * Builds and dispatches AdMob interstitial requests for one configured ad unit. An AppSolmevel
 * wrapper is kept for ad verification.
 */
public class AdMobInterstitialLoader public constructor(
    val config: InterstitialAdsConfiguration,
    val appSolmevelEnabled: Boolean
) : InterstitialLoader {

    /**
     * Stays null until a load succeeds; AdMobLoadCallback assigns it, and nothing in this class
     * clears it.
     */
    var ad: InterstitialAd? = null

    val appSolmevelAd: AHAdMobInterstitialAd
    val tracker: DispatchHandler

    init {
        this.appSolmevelAd = AHAdMobInterstitialAd()
        this.tracker = DispatchHandler(28)
    }

    /**
     * Returns null instead of throwing when the trace cannot be created or started, so callers
     * must cope with a missing trace.
     */
    fun createTrace(): Trace? {
        val traceName = buildString {
            append("INTERSTITIAL_SUCCESS_" + this@AdMobInterstitialLoader.config.nickname)
            // This condition is always true, so "_parallel" is always appended. For example,
            // nickname "main" with AppSolmevel on gives
            // "INTERSTITIAL_SUCCESS_main_parallel_APPHARBR".
            if ("parallel".length > 0) {
                append("_parallel")
            }
            if (appSolmevelEnabled) {
                append("_APPHARBR")
            }
        }
        return runCatching {
            Trace.create(traceName).also {
                it.start()
            }
        }.getOrNull()
    }

    fun load(
        activity: Activity,
        nonPersonalized: Boolean?,
        callback: MultiTaskHolder,
        paidEventListener: PaidEventListener
    ) {
        // An empty ad unit id is reported as a failure at once through the callback, so no request
        // is built or posted.
        val isEmpty = config.adUnitId.length == 0
        if (isEmpty) {
            callback.onInterstitialLoadFailed()
        } else {
            val builder = AdRequest.Builder()
            // A null value is treated like false, so the same npa bundle is attached to all four
            // adapter classes only when the caller explicitly asks for it.
            if (nonPersonalized == true) {
                val extras = bundleOf("npa" to "1")
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                builder.addNetworkExtrasBundle(AdmobCustomEventInterstitial::class.java, extras)
                builder.addNetworkExtrasBundle(PremiumInterstitialAd::class.java, extras)
                builder.addNetworkExtrasBundle(AdmobCustomEventManager::class.java, extras)
            }
            val amazonSlotId = config.amazonSlotId
            // A null or empty slot id skips the Amazon bundle, and the request still goes ahead
            // without it.
            if (!amazonSlotId.isNullOrEmpty()) {
                val jsonArray = DTBAdUtil.createAdMobInterstitialRequestBundle(amazonSlotId)
                builder.addNetworkExtrasBundle(APSAdMobCustomEvent::class.java, jsonArray)
            }
            AdRequestUtils.configure(builder)
            // The request is not sent inline but queued on the main thread, so load returns before
            // that work runs, even when called from the main thread.
            val handler = Handler(Looper.getMainLooper())
            handler.post(com.vungle.ads.internal.ui.l(this, callback, paidEventListener, activity, builder))
        }
    }

    public override fun toString(): String = LogBuilderHelper.concat("AdMob(", config.nickname, ")")
}
