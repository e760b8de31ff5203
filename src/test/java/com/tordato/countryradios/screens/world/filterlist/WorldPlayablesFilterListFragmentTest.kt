package com.tordato.countryradios.screens.world.filterlist

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.content.Clock
import app.media2.MediaItem
import app.media2.Radio
import com.garlano.ituner.data.APISyncService
import com.garlano.ituner.media.service2.MediaService2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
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

/** World (job 9): a genre or a country of the stations tab opens the filter list with its stations. */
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

    /**
     * Opens the stations tab's group list by [action], taps its first group and returns the group's
     * name with the filter list it opened, once that list has loaded.
     */
    private fun openFirstGroup(action: Int, groups: (List<Fragment>) -> RecyclerView): Pair<String, WorldPlayablesFilterListFragment> {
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
        world.findNavController().navigate(action)
        shadowOf(Looper.getMainLooper()).idle()

        val list = groups(shown())
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val name = row.findViewById<TextView>(R.id.category_title).text.toString()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.world_filter_list, world.findNavController().currentDestination!!.id)
        val filterList = shown().filterIsInstance<WorldPlayablesFilterListFragment>().single()
        waitFor { (filterList.adapter?.contentItems?.size ?: 0) > 0 }
        return name to filterList
    }

    private fun titles(list: WorldPlayablesFilterListFragment) =
        list.adapter!!.contentItems.map { (it as MediaItem).title }.toSet()

    @Test
    fun genreOpensItsStations() {
        val (genre, list) = openFirstGroup(R.id.action_world_to_by_genre) { shown ->
            shown.filterIsInstance<WorldPlayablesByGenreFragment>().single().binding.recyclerView
        }
        assertEquals(genre, list.binding.toolbar.title.toString())
        assertTrue(titles(list).isNotEmpty())
    }

    /** The countries other than the user's (United States) with stations: Brazil first, by name. */
    @Test
    fun countryOpensItsStations() {
        val (country, list) = openFirstGroup(R.id.action_world_to_by_country) { shown ->
            shown.filterIsInstance<WorldPlayablesByCountryFragment>().single().binding.recyclerView
        }
        assertEquals("Brazil", country)
        assertEquals(setOf("Paulista Pop"), titles(list))
    }
}
