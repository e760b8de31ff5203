package com.tordato.countryradios.screens.regions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import start.HostedApplication

/** Home tabs (job 3): a region of the regions tab opens its stations, and after Back another region opens its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class RegionsListFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    /** The texts of [list]'s rows, laid out as on a screen. */
    private fun rows(list: RecyclerView): List<String> {
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1000), exactly(2000)); list.layout(0, 0, 1000, 2000)
        return AppRun.texts(list)
    }

    @Test
    fun aSecondRegionOpensAfterBack() {
        val main = AppRun.launch().get()
        (main.binding.crBottombar as BottomNavigationView).selectedItemId = R.id.tab_regions
        val opened = mutableListOf<Pair<String, List<String>>>()
        for (name in listOf("California", "Texas")) {
            AppRun.idleUntil { AppRun.fragments(main).filterIsInstance<RegionsListFragment>().singleOrNull()?.let { name in rows(it.binding.list) } == true }
            val list = AppRun.fragments(main).filterIsInstance<RegionsListFragment>().single().binding.list
            (AppRun.viewWithText(list, name)!!.parent as View).performClick()
            val detail = { AppRun.fragments(main).filterIsInstance<RegionDetailFragment>().singleOrNull() }
            AppRun.idleUntil { detail()?.let { rows(it.binding.rvRadiosList).isNotEmpty() } == true }
            opened += detail()!!.binding.toolbar.title.toString() to rows(detail()!!.binding.rvRadiosList)
            main.onBackPressedDispatcher.onBackPressed()
        }
        assertEquals(listOf("California" to listOf("Harbor Light FM", "Sunset Rock 104"),
            "Texas" to listOf("Canyon News Radio", "Lone Prairie Jazz")), opened)
    }
}
