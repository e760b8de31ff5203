package admob.adapter

import ads.mediation.MediationExample
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import start.HostedApplication

/**
 * Job 19, the PremiumAds plug-in whose AdMob listeners are in admob.adapter: over the main screen,
 * mediation asks its adapters for a banner, an interstitial, a rewarded and a rewarded
 * interstitial ad; each loads, shows, and its impression, click or reward and dismissal reach the
 * mediation callbacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class PremiumAdsMediationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun eachFormatLoadsShowsAndReports() {
        val host = MediationExample(AppRun.launch(sync = false).get())
        host.banner("net.premiumads.sdk.admob.PremiumBannerAd", "banner-unit")
        host.interstitial("net.premiumads.sdk.admob.PremiumInterstitialAd", "interstitial-unit")
        host.rewarded("net.premiumads.sdk.admob.PremiumRewardedAd", "rewarded-unit")
        host.rewardedInterstitial("net.premiumads.sdk.admob.PremiumRewardedAd", "rewarded-interstitial-unit")
        assertEquals(listOf(
            "banner: loaded", "banner: impression", "banner: clicked", "banner: opened",
            "interstitial: loaded", "interstitial: opened", "interstitial: impression", "interstitial: closed",
            "rewarded: loaded", "rewarded: opened", "rewarded: impression", "rewarded: reward 1 reward", "rewarded: closed",
            "rewarded interstitial: loaded", "rewarded interstitial: opened", "rewarded interstitial: impression",
            "rewarded interstitial: reward 1 reward", "rewarded interstitial: closed"), host.heard)
    }
}
