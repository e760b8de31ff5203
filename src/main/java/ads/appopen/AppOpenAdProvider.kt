/*
 * Loads one AdMob app open ad for a configured ad unit and shows it on request. loadAd builds the
 * request, adding the npa network extra when isNpa is true, and passes it to AppOpenLoadCallback.
 * That callback writes the loaded ad back into appOpenAd and updates the waterfall reached through
 * holder. showAd later reads appOpenAd and refuses while showing is true.
 */
package ads.appopen

import android.app.Activity
import android.app.Application

import androidx.core.os.bundleOf

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.exoplayer2.g_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tappx.image.A0_2

import app.ads.configuration.SimpleAdsConfiguration

import logging.Logger

import revenue.PaidEventListener

class AppOpenAdProvider(
    val adConfig: SimpleAdsConfiguration,
) : CleanerReference {

    /**
     * Null until AppOpenLoadCallback.onAdLoaded stores an ad; the failure callback sets it back to
     * null.
     */
    var appOpenAd: AppOpenAd? = null
    var showing: Boolean = false

    fun loadAd(
        application: Application,
        isNpa: Boolean?,
        holder: g_2?,
        paidEventListener: PaidEventListener,
    ) {
        // Skips the request when an ad is already held. A load still in flight leaves this null,
        // so it does not block a second call.
        if (appOpenAd != null) return

        Logger.log.debug("Loading new request")
        val adUnitId = adConfig.adUnitId

        val adRequest = AdRequest.Builder().apply {
            // Only an explicit true adds the non-personalized flag; null and false both send a
            // default request.
            if (isNpa == true) {
                addNetworkExtrasBundle(
                    AdMobAdapter::class.java, bundleOf(
                        "npa" to "1"
                    )
                )
            }
        }.build()

        // The callback gets this provider as owner, so the loaded ad lands in its appOpenAd.
        AppOpenAd.load(
            application, adUnitId, adRequest, AppOpenLoadCallback(
                owner = this,
                holder = holder,
                paidListener = paidEventListener,
            )
        )
    }

    override fun showAd(activity: Activity, callback: A0_2?): Boolean {
        if (showing) {
            Logger.log.debug("AppOpen is already showing")
            return false
        }
        // Returns true once show is called on a held ad and false when none is held. The full
        // screen callback is attached before show is called.
        return appOpenAd?.let {
            Logger.log.debug("About to show AppOpen ad")
            it.fullScreenContentCallback = com.google.ads.mediation.d_2(this, callback)
            it.show(activity)
            true
        } ?: run {
            Logger.log.debug("Could not show AppOpen (not loaded)")
            false
        }
    }

}
