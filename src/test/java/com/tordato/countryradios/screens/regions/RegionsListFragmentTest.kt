package com.tordato.countryradios.screens.regions

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.navigation.fragment.findNavController
import app.content.Clock
import app.media2.Radio
import com.garlano.ituner.data.APISyncService
import com.garlano.ituner.media.service2.MediaService2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** Home tabs (job 3): the regions tab lists the API's regions, and a region opens its stations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class RegionsListFragmentTest {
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
    fun regionOpensItsStations() {
        // The regions come from the API sync (the bundled database has none); it waits 10 s first.
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor { Radio.get(Clock.daoSession(), 1L) != null }
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.binding.crBottombar as BottomNavigationView).selectedItemId = R.id.tab_regions
        shadowOf(Looper.getMainLooper()).idle()
        fun shown() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        val regions = shown().filterIsInstance<RegionsListFragment>().single()
        val list = regions.binding.list
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val name = row.findViewById<TextView>(android.R.id.text1).text.toString()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.region_detail, regions.findNavController().currentDestination!!.id)
        val detail = shown().filterIsInstance<RegionDetailFragment>().single()
        assertEquals(name, detail.binding.toolbar.title.toString())
        waitFor { (detail.adapter?.itemCount ?: 0) > 0 }
        assertTrue(detail.adapter!!.itemCount > 0)
    }
}
