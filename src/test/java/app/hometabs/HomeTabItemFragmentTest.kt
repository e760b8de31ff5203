package app.hometabs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import app.content.Clock
import app.media2.MediaItem
import app.media2.Radio
import app.ui.tabs.HomeFragment
import com.garlano.ituner.data.APISyncService
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** Home tabs (job 3): the home screen's near-me tab lists the stations the API finds near the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class HomeTabItemFragmentTest {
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

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun nearMeTabListsTheNearbyStations() {
        // The stations come from the API sync (the bundled database has none); it waits 10 s first.
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor { Radio.get(Clock.daoSession(), 1L) != null }
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun home() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeFragment>().single()
        waitFor { home().binding.tabLayout.tabCount == 4 }
        home().binding.tabLayout.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        fun nearMe() = home().childFragmentManager.fragments.filterIsInstance<HomeTabItemFragment>()
            .singleOrNull { it.tabType == "NEAR_ME" }
        waitFor { (nearMe()?.adapter?.contentItems?.size ?: 0) > 0 }

        // The API's stand-in places a user without a location in the country's first city, Los Angeles.
        val names = nearMe()!!.adapter!!.contentItems.map { (it as MediaItem).title }
        assertEquals(listOf("Harbor Light FM", "Sunset Rock 104"), names)
    }
}
