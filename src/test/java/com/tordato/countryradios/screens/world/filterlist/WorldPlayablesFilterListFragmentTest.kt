package com.tordato.countryradios.screens.world.filterlist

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
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment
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

/** World (job 9): a genre of the by-genre list opens the filter list with that genre's stations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class WorldPlayablesFilterListFragmentTest {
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
    fun genreOpensItsStations() {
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
        (main.binding.crBottombar as BottomNavigationView).selectedItemId = R.id.menu_stations
        shadowOf(Looper.getMainLooper()).idle()
        fun shown() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        val world = shown().filterIsInstance<WorldPlayablesFragment>().single()
        world.findNavController().navigate(R.id.action_world_to_by_genre)
        shadowOf(Looper.getMainLooper()).idle()

        val genres = shown().filterIsInstance<WorldPlayablesByGenreFragment>().single().binding.recyclerView
        waitFor { (genres.adapter?.itemCount ?: 0) > 0 }
        genres.measure(0, 0); genres.layout(0, 0, 1000, 2000)
        val row = genres.findViewHolderForAdapterPosition(0)!!.itemView
        val genre = row.findViewById<TextView>(R.id.category_title).text.toString()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.world_filter_list, world.findNavController().currentDestination!!.id)
        val list = shown().filterIsInstance<WorldPlayablesFilterListFragment>().single()
        assertEquals(genre, list.binding.toolbar.title.toString())
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
