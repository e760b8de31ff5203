package ads.mediation

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.rewarded.RewardItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 19: the mediation host's part for the first commit's two mediation plug-ins, as the Google
 * Mobile Ads SDK plays it, and no more. It makes the adapter by its class name, hands its load
 * method a mediation configuration (the ad unit id in the server parameter "parameter") and a load
 * callback, shows a loaded full-screen ad over [activity], taps the ad (the placeholder counts a tap
 * as a click, and a full-screen one closes on it), and prints what the mediation callbacks heard.
 * The plug-ins' own loads go to the Google Mobile Ads stand-in (placeholder ads).
 * Run by admob.adapter.PremiumAdsMediationTest and com.pelririx.Adaptor.CustomEventMediationTest.
 */
class MediationExample(private val activity: Activity) {
    /** What the mediation callbacks heard, in order, as "format: event". */
    val heard = mutableListOf<String>()

    private fun hear(format: String, event: String) {
        heard += "$format: $event"
        println("mediation callback, $format: $event")
    }

    /** The callbacks mediation returns for one loaded ad. */
    private inner class Events(val format: String) :
        MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback {
        override fun onAdOpened() = hear(format, "opened")
        override fun onAdClosed() = hear(format, "closed")
        override fun reportAdImpression() = hear(format, "impression")
        override fun reportAdClicked() = hear(format, "clicked")
        override fun onAdFailedToShow(adError: AdError) = hear(format, "failed to show: ${adError.message}")
        override fun onAdFailedToShow(error: String) = hear(format, "failed to show: $error")
        override fun onVideoStart() = hear(format, "video start")
        override fun onVideoComplete() = hear(format, "video complete")
        override fun onUserEarnedReward(rewardItem: RewardItem) = hear(format, "reward ${rewardItem.amount} ${rewardItem.type}")
    }

    /** The load callback: it keeps a loaded ad in [ad] and returns [Events] for it. */
    private inner class Load<A, C>(val format: String) : MediationAdLoadCallback<A, C> {
        var ad: A? = null

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(ad: A): C {
            this.ad = ad
            hear(format, "loaded")
            return Events(format) as C
        }

        override fun onFailure(adError: AdError) = hear(format, "failed: ${adError.message}")
        override fun onFailure(error: String) = hear(format, "failed: $error")
    }

    private fun adapter(className: String) = Class.forName(className).getDeclaredConstructor().newInstance() as Adapter

    private fun server(adUnitId: String) = Bundle().apply { putString("parameter", adUnitId) }

    private fun rewardedConfiguration(adUnitId: String) =
        MediationRewardedAdConfiguration(activity, server(adUnitId), Bundle(), -1, -1, "")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the full-screen placeholder just shown: a click, and it closes. */
    private fun tapShown() {
        idle()
        ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.performClick()
        idle()
    }

    /** Asks the adapter [adapterClass] for a banner of [adUnitId] and taps it. */
    fun banner(adapterClass: String, adUnitId: String) {
        val load = Load<MediationBannerAd, MediationBannerAdCallback>("banner")
        adapter(adapterClass).loadBannerAd(
            MediationBannerAdConfiguration(activity, server(adUnitId), Bundle(), -1, -1, "", AdSize(320, 50)), load)
        idle()
        (load.ad?.view as? ViewGroup)?.getChildAt(0)?.performClick()
        idle()
    }

    /** Asks the adapter [adapterClass] for an interstitial of [adUnitId], shows it and taps it. */
    fun interstitial(adapterClass: String, adUnitId: String) {
        val load = Load<MediationInterstitialAd, MediationInterstitialAdCallback>("interstitial")
        adapter(adapterClass).loadInterstitialAd(
            MediationInterstitialAdConfiguration(activity, server(adUnitId), Bundle(), -1, -1, ""), load)
        idle()
        load.ad?.let { it.showAd(activity); tapShown() }
    }

    /** Asks the adapter [adapterClass] for a rewarded ad of [adUnitId], shows it and taps it. */
    fun rewarded(adapterClass: String, adUnitId: String) {
        val load = Load<MediationRewardedAd, MediationRewardedAdCallback>("rewarded")
        adapter(adapterClass).loadRewardedAd(rewardedConfiguration(adUnitId), load)
        idle()
        load.ad?.let { it.showAd(activity); tapShown() }
    }

    /** Asks the adapter [adapterClass] for a rewarded interstitial ad of [adUnitId], shows it and taps it. */
    fun rewardedInterstitial(adapterClass: String, adUnitId: String) {
        val load = Load<MediationRewardedAd, MediationRewardedAdCallback>("rewarded interstitial")
        adapter(adapterClass).loadRewardedInterstitialAd(rewardedConfiguration(adUnitId), load)
        idle()
        load.ad?.let { it.showAd(activity); tapShown() }
    }
}
