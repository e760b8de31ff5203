package com.tordato.countryradios.common.miniplayer

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import app.content.Clock
import app.favorites.store.UserSelectionHelper
import app.media2.Radio
import com.garlano.ituner.data.APISyncService
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import java.lang.reflect.Proxy
import java.time.Duration

/** Job 5: the mini player's favourite button on the main screen adds the station playing to the favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class MiniPlayerFragmentTest {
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFavouriteButtonAddsTheStationPlaying() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil { Radio.get(Clock.daoSession(), 1L) != null }
        val radio = Radio.get(Clock.daoSession(), 1L)!!

        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(bind))
        CountryRadiosApplication.instance.liveData.value = radio

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        idleUntil(2_000) { false }
        assertFalse(UserSelectionHelper.isFavorite(Clock.currentUser(), radio))
        main.get().findViewById<android.view.View>(2131362327).performClick()
        idleUntil { UserSelectionHelper.isFavorite(Clock.currentUser(), radio) }
        assertTrue("the station is not a favourite", UserSelectionHelper.isFavorite(Clock.currentUser(), radio))
    }

    /** Job 5: the mini player's play button on the main screen plays the station shown through its controller. */
    @Test
    fun thePlayButtonPlaysTheStationShown() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil { Radio.get(Clock.daoSession(), 1L) != null }
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(bind))
        CountryRadiosApplication.instance.liveData.value = Radio.get(Clock.daoSession(), 1L)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
        val mini = main.get().supportFragmentManager.fragments.filterIsInstance<MiniPlayerFragment>().single()
        idleUntil { mini.controller != null }
        // Robolectric's framework session drops a controller's requests: they are recorded at the
        // controller (the service's side of playing is MediaService2Test's).
        val sent = ArrayList<Pair<String, List<Any?>>>()
        val binder = Class.forName("android.media.session.ISessionController")
        val proxy = Proxy.newProxyInstance(binder.classLoader, arrayOf(binder)) { _, method, args ->
            sent.add(method.name to (args?.toList() ?: emptyList()))
            if (method.returnType == java.lang.Boolean.TYPE) false else if (method.returnType == Integer.TYPE) 0 else null
        }
        MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
            .set(mini.controller!!.mediaController, proxy)
        main.get().findViewById<android.view.View>(2131362329).performClick()
        val play = sent.single { it.first == "playFromMediaId" }
        assertTrue("sent $play", "Radio:1" in play.second)
    }
}
