package com.tordato.countryradios.screens.search

import android.view.View
import androidx.navigation.fragment.findNavController
import app.search2.SearchResultsFragment
import app.ui.tabs.HomeFragment
import com.tordato.countryradios.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import start.HostedApplication

/**
 * Search (job 8): the home header opens search; a typed term fills the stations and podcasts
 * sections, a podcast tapped there opens its detail; no match and an empty field show the empty state.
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

    @Test
    fun typedTermShowsItsStationsAndPodcasts() {
        val main = AppRun.launch().get()
        AppRun.fragments(main).filterIsInstance<HomeFragment>().single().binding.header.performClick()
        AppRun.idleUntil(1_000)
        val search = AppRun.fragments(main).filterIsInstance<SearchFragment>().single()
        fun section(type: Int) = AppRun.fragments(main).filterIsInstance<SearchResultsFragment>()
            .single { it.requireArguments().getInt("ARG_CONTENT_TYPE") == type }.binding
        fun rows(type: Int) = section(type).resultsShortList
            .let { it.measure(0, 0); it.layout(0, 0, 1000, 2000); AppRun.texts(it) }

        search.binding.searchHeader.editText.setText("jazz")
        AppRun.idleUntil { "Lone Prairie Jazz" in rows(1) && "Jazz After Midnight" in rows(2) }
        assertTrue(rows(1).toString(), "Lone Prairie Jazz" in rows(1))
        assertEquals(listOf("Jazz After Midnight"), rows(2))

        for (term in listOf("zzqx", "")) {
            search.binding.searchHeader.editText.setText(term)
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
}
