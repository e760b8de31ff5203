package app.ads.interstitial

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import ads.manager.AdManager
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiStandIn
import start.HostedApplication
import java.time.Duration

/**
 * Job 19, the interstitial: once the main screen's ads run, the interstitial loads; the mini
 * player's play button (the app's trigger, through AppHelpers.showInterstitial) shows it in the
 * first session and restarts the zapping count, and its dismissal stores the dismiss time and loads the next one.
 * A show asked (by the third play) while the interstitial loads is served once it loads, and its dismissal is told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class InterstitialManagerTest {
    companion object {
        private lateinit var api: ApiStandIn

        @JvmStatic
        @BeforeClass
        fun startApi() {
            api = ApiStandIn.start(0)
            System.setProperty("api.base.url", api.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopApi() = api.stop()
    }

    /** AdManager is process-wide: an earlier test's screens may still hold its interstitial; it starts anew here. */
    @Before
    fun newSession() {
        AdManager.appOpenInterstitialAd?.stop()
    }

    private fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playClickShowsTheLoadedInterstitialAndItsDismissLoadsTheNext() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(bind))

        // As the start's consent step (StartupCoroutine) leaves it when consent is not required.
        synchronized(AdManager) { AdManager.needsConsent = false }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        idleUntil { AdManager.appOpenInterstitialAd?.requests?.any { it.state == LoadState.LOADED } == true }
        val manager = AdManager.appOpenInterstitialAd
        assertNotNull("no interstitial set up", manager)
        assertTrue("no interstitial loaded", manager!!.requests.any { it.state == LoadState.LOADED })

        main.get().findViewById<View>(2131362329).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the play click showed no interstitial", dialog)
        assertTrue(dialog.isShowing)
        assertFalse(manager.firstSession)
        // The show restarts the zapping count that the trigger's interval rule reads.
        assertEquals(0, manager.adPreferences.preferences!!.getInt(context.getString(2132018163), -1))

        // A tap closes the placeholder ad.
        dialog.window!!.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0).performClick() }
        idleUntil { manager.requests.any { it.state == LoadState.LOADED } }
        assertFalse(dialog.isShowing)
        assertTrue("no dismiss time stored", manager.adPreferences.lastInterstitialTime() > 0)
        assertTrue("the next interstitial did not load", manager.requests.any { it.state == LoadState.LOADED })
        // The last screen's end stops the ads, so the next test starts a new session.
        main.pause().stop().destroy()
    }

    @Test
    fun aShowAskedWhileLoadingIsServedOnLoadAndItsDismissLoadsTheNext() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(bind))
        synchronized(AdManager) { AdManager.needsConsent = false }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        idleUntil { AdManager.appOpenInterstitialAd?.requests?.any { it.state == LoadState.LOADED } == true }
        val manager = AdManager.appOpenInterstitialAd!!
        val request = manager.requests.first()
        // Past the first session: the interval rule (3 plays by default) decides, while the
        // interstitial is reloading.
        manager.firstSession = false
        manager.loadRequest(true, request)
        assertEquals(LoadState.LOADING, request.state)
        repeat(3) { main.get().findViewById<View>(2131362329).performClick() }
        assertEquals(ShowOrigin.Zapping, manager.showOrigin)

        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("the pending show was not served", dialog.isShowing)
        (dialog.window!!.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).performClick()
        idleUntil { manager.adPreferences.lastInterstitialTime() > 0 }
        assertTrue("its dismissal was not told", manager.adPreferences.lastInterstitialTime() > 0)
        main.pause().stop().destroy()
    }
}
