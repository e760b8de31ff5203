package ads.appopen

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceManager
import ads.manager.AdManager
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * Job 19, the app-open ad: in a later session the splash waits for the app-open ad, shows it
 * instead of opening the main screen, and opens the main screen when it is back after the ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class AppOpenWaterfallTest {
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

    private fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun splashOfALaterSessionShowsTheAppOpenAdThenOpensTheMainScreen() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The app was used before: this is at least its second session.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(context.getString(R.string.pref_key_version), 2).commit()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(bind))

        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(splash.get()).peekNextStartedActivity() != null }
        val ad = ShadowDialog.getLatestDialog()
        assertNotNull("the splash showed no app-open ad", ad)
        assertTrue(ad.isShowing)
        assertEquals(AppOpenAdState.ShowingAd, AdManager.appOpenAd!!.state)
        assertNull("the main screen opened under the ad", shadowOf(splash.get()).nextStartedActivity)

        // The ad covers the splash (it pauses); a tap closes it and the splash is back.
        splash.pause()
        (ad.window!!.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).performClick()
        splash.resume()
        idleUntil { shadowOf(splash.get()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity?.component?.className)
        // The show time is kept (background ads are spaced by it).
        assertTrue(AdManager.appOpenAd!!.adPreferences.preferences!!.getLong(context.getString(R.string.pref_key_last_app_open), 0L) > 0)
    }
}
