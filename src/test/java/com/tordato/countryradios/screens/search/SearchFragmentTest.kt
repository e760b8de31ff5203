package com.tordato.countryradios.screens.search

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.media2.Radio
import app.search2.SearchResultsFragment
import app.ui.tabs.HomeFragment
import com.tordato.countryradios.R
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.preferences.SessionBridge
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * Search (job 8): the home header opens search; a typed term fills the stations and podcasts
 * sections, a podcast tapped there opens its detail; no match and an empty field show the empty state;
 * show-more opens the full results, where a tapped station plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class SearchFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    private lateinit var main: MainActivity

    /** The search screen, opened from the home header's search box of the app just started. */
    private fun openSearch(): SearchFragment {
        main = AppRun.launch().get()
        AppRun.fragments(main).filterIsInstance<HomeFragment>().single().binding.header.findViewById<View>(R.id.common_header_SearchLayout).performClick()
        AppRun.idleUntil(1_000)
        return AppRun.fragments(main).filterIsInstance<SearchFragment>().single()
    }

    private fun section(type: Int) = AppRun.fragments(main).filterIsInstance<SearchResultsFragment>()
        .single { it.requireArguments().getInt("ARG_CONTENT_TYPE") == type }.binding

    /** The texts of [list]'s rows, all laid out. */
    private fun rows(list: RecyclerView) = list.let { it.measure(0, 0); it.layout(0, 0, 1000, 2000); AppRun.texts(it) }

    private fun rows(type: Int) = rows(section(type).resultsShortList)

    /** The texts of [list]'s result rows, its ad rows (view type 0) left out. */
    private fun results(list: RecyclerView) = rows(list).let { (0 until list.childCount).map(list::getChildAt) }
        .filter { list.getChildViewHolder(it).itemViewType != 0 }.flatMap(AppRun::texts)

    @Test
    fun typedTermShowsItsStationsAndPodcasts() {
        val search = openSearch()

        search.binding.searchHeader.editText.setText("jazz")
        // A keyboard's plain action key, sent without a key event.
        search.binding.searchHeader.editText.onEditorAction(EditorInfo.IME_NULL)
        AppRun.idleUntil { "Lone Prairie Jazz" in rows(1) && "Jazz After Midnight" in rows(2) }
        assertTrue(rows(1).toString(), "Lone Prairie Jazz" in rows(1))
        assertEquals(listOf("Jazz After Midnight"), rows(2))

        for (term in listOf("zzqx", "")) {
            search.binding.searchHeader.editText.setText(term)
            // The term's own search shown first: the screen the term before left may already look empty.
            shadowOf(Looper.getMainLooper()).idle()
            val empty = { (1..2).all { section(it).message.visibility == View.VISIBLE && rows(it).isEmpty() } }
            AppRun.idleUntil(done = empty)
            assertTrue("no empty state for \"$term\"", empty())
        }

        search.binding.searchHeader.editText.setText("jazz")
        AppRun.idleUntil { "Jazz After Midnight" in rows(2) }
        val list = section(2).resultsShortList
        list.findContainingItemView(AppRun.viewWithText(list, "Jazz After Midnight")!!)!!.performClick()
        AppRun.idleUntil(1_000)
        assertEquals(R.id.podcast_detail, search.findNavController().currentDestination!!.id)
    }

    /** "a" matches 11 stations: their section shows 10 and show-more, whose full results show all 11; one tapped there plays. */
    @Test
    fun showMoreOpensTheFullResultsWhereAStationPlays() {
        val search = openSearch()
        val station = "Salt Marsh Radio"
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        fun shown() = shadowOf(manager).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == station }
        SessionBridge(AppRun.mediaService).install()
        search.binding.searchHeader.editText.setText("a")
        AppRun.idleUntil { results(section(1).resultsShortList).size == 10 }
        val short = results(section(1).resultsShortList)
        assertEquals(short.toString(), 10, short.size)
        assertEquals(View.VISIBLE, section(1).button.visibility)

        section(1).button.performClick()
        val full = { AppRun.fragments(main).filterIsInstance<SearchResultsFullFragment>().singleOrNull()?.binding?.resultsFullList }
        AppRun.idleUntil { full()?.let { results(it).size == 11 } == true }
        assertEquals(short.toString(), 1, (results(full()!!) - short.toSet()).size)
        full()!!.findContainingItemView(AppRun.viewWithText(full()!!, station)!!)!!.performClick()
        AppRun.idleUntil { shown() }
        assertEquals(station, (AppRun.mediaService.presenter?.currentPlayable as? Radio)?.title)
        assertTrue("no notification for the station", shown())
        // The station's stream is live: stopped, so that it does not play on under the next test.
        MediaSessionCallback(AppRun.mediaService).onStop()
        AppRun.idleUntil(300)
    }
}
