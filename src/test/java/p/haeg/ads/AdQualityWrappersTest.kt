package p.haeg.ads

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.manager.AdManager
import app.ui.tabs.HomeFragment
import app.hometabs.HomeTabItemFragment
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import listitems.NativeAdItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import start.AppRun
import start.HostedApplication

/**
 * Job 27: with the remote ENABLE_APPHARBR on, the app's ads pass through the ad-quality SDK's
 * wrappers from the start, which record their load and show (log tag "AdQuality"), and are shown:
 * the main screen's banner, the interstitial a play shows and a station list's native row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class AdQualityWrappersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() {
            AppRun.startApi()
            // The remote values as the app keeps them from an earlier run: active before the
            // app's create, ENABLE_APPHARBR on.
            val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
            while (!fetch.isComplete) Thread.sleep(20)
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    /** AdManager is process-wide: the ads of earlier tests end, and wait for the start's consent answer as in a new process. */
    @Before
    fun newSession() = synchronized(AdManager) {
        AdManager.needsConsent = false
        while (AdManager.appOpenInterstitialAd != null) AdManager.onDestroy()
        AdManager.needsConsent = true
    }

    /** The events the wrappers recorded for [format]'s ads, each once, in order. */
    private fun recorded(format: String) =
        ShadowLog.getLogsForTag("AdQuality").map { it.msg }.filter { it.startsWith(format) }.distinct()

    @Test
    fun theMainScreensBannerPassesThroughItsTracker() {
        val main = AppRun.launch(sync = false).get()
        AppRun.idleUntil(10_000) { recorded("BANNER").size == 2 }
        assertEquals(listOf("BANNER load", "BANNER show"), recorded("BANNER"))
        val banner = (main.binding.adContainer as ViewGroup).getChildAt(0) as AdView
        assertEquals(listOf("Ad"), AppRun.texts(banner))
    }

    @Test
    fun theInterstitialAPlayShowsPassesThroughItsLoader() {
        val main = AppRun.launch().get()
        AppRun.idleUntil { recorded("INTERSTITIAL").isNotEmpty() }
        main.findViewById<View>(2131362329).performClick()
        AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("no interstitial shown", ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(listOf("INTERSTITIAL load", "INTERSTITIAL show"), recorded("INTERSTITIAL"))
    }

    @Test
    fun aNativeRowPassesThroughItsWrapper() {
        val main = AppRun.launch().get()
        val home = AppRun.fragments(main).filterIsInstance<HomeFragment>().single()
        AppRun.idleUntil { home.binding.tabLayout.tabCount == 4 }
        home.binding.tabLayout.getTabAt(2)!!.select()
        fun top() = AppRun.fragments(main).filterIsInstance<HomeTabItemFragment>().singleOrNull { it.tabType?.endsWith("COUNTRY_TOP") == true }
        fun ad() = top()?.adapter?.items?.filterIsInstance<NativeAdItem>()?.firstOrNull()?.nativeAd
        AppRun.idleUntil { (top()?.adapter?.contentItems?.size ?: 0) > 0 }
        val grid = top()!!.binding.rvList as RecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1000, 4000)
        AppRun.idleUntil { ad()?.loaded == true }
        assertTrue("no native row loaded", ad()?.loaded == true)
        assertTrue("the native row is not shown", ad()!!.isAttachedToWindow && AppRun.texts(ad()!!).isNotEmpty())
        assertEquals(listOf("NATIVE load", "NATIVE show"), recorded("NATIVE"))
    }
}
