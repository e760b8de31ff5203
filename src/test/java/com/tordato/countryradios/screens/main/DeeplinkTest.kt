package com.tordato.countryradios.screens.main

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.media.MediaBrowserServiceCompat
import com.garlano.ituner.media.service2.MediaService2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication

/** Job 18: a deeplink given to the launcher screen is acted on by the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class DeeplinkTest {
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

    private fun idleUntil(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            // The looper's clock moves on with the wait, so delayed steps (the splash's wait for its ad) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens [link] through SplashActivity as Android would, and returns the main screen it hands to. */
    private fun open(link: String): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, view).setup()
        var next: Intent? = null
        // The splash may ask for the notification permission first; the main screen is the one looked for.
        idleUntil(20_000) { next = shadowOf(splash.get()).nextStartedActivity; next?.component?.className == MainActivity::class.java.name }
        assertNotNull("SplashActivity opened nothing", next)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil(2_000) { false }
        return main
    }

    @Test
    fun tabLinkOpensThePodcastsTab() {
        val main = open("countryradios://tab/podcasts")
        assertEquals(R.id.menu_podcast, (main.binding.crBottombar as BottomNavigationView).selectedItemId)
    }

    @Test
    fun surveyLinkShowsTheSurvey() {
        val main = open("survey://open/https%3A%2F%2Fexample.com%2Fsurvey")
        assertNotNull("no survey dialog", main.supportFragmentManager.findFragmentByTag("REMOTE_SURVEY"))
    }

    @Test
    fun surveyLinkToAnAddressOtherThanHttpsShowsNothing() {
        val main = open("survey://open/http%3A%2F%2Fexample.com%2Fsurvey")
        assertNull("survey dialog shown", main.supportFragmentManager.findFragmentByTag("REMOTE_SURVEY"))
    }

    @Test
    fun podcastLinkOpensThePodcastOnThePodcastsTab() {
        val main = open("countryradios://podcasts/101")
        val bar = main.binding.crBottombar as BottomNavigationView
        idleUntil(10_000) { bar.selectedItemId == R.id.menu_podcast }
        assertEquals(R.id.menu_podcast, bar.selectedItemId)
    }
}
