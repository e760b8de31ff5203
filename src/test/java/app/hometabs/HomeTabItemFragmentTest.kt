package app.hometabs

import android.app.Notification
import android.app.NotificationManager
import android.media.session.MediaController
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media2.Radio
import app.ui.tabs.HomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication
import java.lang.reflect.Proxy

/** Home tabs (job 3): a tap on a station in the Top stations grid or the Near me list plays it (job 4). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class HomeTabItemFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun aTapOnATopOrNearMeStationPlaysIt() {
        val main = AppRun.launch().get()
        val home = AppRun.fragments(main).filterIsInstance<HomeFragment>().single()
        AppRun.idleUntil { home.binding.tabLayout.tabCount == 4 }

        // Robolectric's framework session drops a controller's requests: the main screen's are
        // recorded and handed to the callback the service sets on its session.
        val sent = ArrayList<Pair<String, List<Any?>>>()
        val binder = Class.forName("android.media.session.ISessionController")
        val proxy = Proxy.newProxyInstance(binder.classLoader, arrayOf(binder)) { _, method, args ->
            sent.add(method.name to (args?.toList() ?: emptyList()))
            if (method.returnType == java.lang.Boolean.TYPE) false else if (method.returnType == Integer.TYPE) 0 else null
        }
        val controller = main.connection.configStore as MediaControllerCompat
        MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
            .set(controller.mediaController, proxy)
        val service = AppRun.mediaService
        var station: Radio? = null
        var state: PlaybackStateCompat? = null
        var shown: Notification? = null
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Kept to the end: a controller holds its callback weakly.
        val watcher = MediaControllerCompat(main, service.sessionToken!!)
        watcher.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(s: PlaybackStateCompat?) {
                if (station == null || state != null || s?.state !in setOf(PlaybackStateCompat.STATE_CONNECTING, PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING)) return
                state = s
                shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == station!!.title }
            }
        })

        // The Top stations grid (tab 2), then the Near me list (tab 3, whose queue is the nearest stations).
        for ((index, type) in listOf(2 to "COUNTRY_TOP", 3 to "NEAR_ME")) {
            home.binding.tabLayout.getTabAt(index)!!.select()
            fun tab() = AppRun.fragments(main).filterIsInstance<HomeTabItemFragment>().singleOrNull { it.tabType?.endsWith(type) == true }
            AppRun.idleUntil { (tab()?.adapter?.contentItems?.size ?: 0) > 0 }
            assertNotNull("the $type list is empty", tab()?.adapter?.contentItems?.firstOrNull())
            val grid = tab()!!.binding.rvList as RecyclerView
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1000, 2000)
            val tapped = tab()!!.adapter!!.contentItems.first() as Radio
            val row = (0 until grid.childCount).map { grid.getChildAt(it) }.first { AppRun.viewWithText(it, tapped.title) != null }
            sent.clear()
            station = tapped
            state = null
            shown = null

            row.performClick()
            AppRun.idleUntil(2_000) { sent.any { it.first == "playFromMediaId" } }
            val play = sent.first { it.first == "playFromMediaId" }.second
            MediaSessionCallback(service).onPlayFromMediaId(play.first { it is String && it.startsWith("Radio:") } as String, play.firstOrNull { it is Bundle } as Bundle?)
            AppRun.idleUntil { state != null }
            assertEquals(tapped.mediaID, (service.presenter?.currentPlayable as? Radio)?.mediaID)
            assertNotNull("the session did not start playing the $type station", state)
            assertNotNull("no notification for the $type station", shown)
            assertNotNull(watcher.playbackState)
            // The station's stream is live: stopped, so that it does not play on under the next tap or test.
            MediaSessionCallback(service).onStop()
            AppRun.idleUntil(300)
        }
    }
}
