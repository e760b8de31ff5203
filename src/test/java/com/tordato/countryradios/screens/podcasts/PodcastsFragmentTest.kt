package com.tordato.countryradios.screens.podcasts

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ClickedItem
import app.deeplink.DeeplinkViewModel
import app.media2.PodcastEpisode
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication

/**
 * Podcasts (job 6), from the app's start: the podcasts tab lists the API's top podcasts, a tap
 * opens the podcast's episodes and description, a tap on an episode plays it through the media
 * service, and after Back another podcast opens with its own episodes and description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class PodcastsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    private inline fun <reified T> MainActivity.shown(): T? =
        AppRun.fragments(this).filterIsInstance<T>().firstOrNull { (it as androidx.fragment.app.Fragment).isResumed }

    private fun layOut(list: RecyclerView) {
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1000), exactly(2000)); list.layout(0, 0, 1000, 2000)
    }

    /** Lays the list out and taps its row at [position]. */
    private fun tap(list: RecyclerView, position: Int) {
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.idleUntil(100)
    }

    /** Taps the podcast at [position] of the podcasts tab and waits for its detail's episodes. */
    private fun openPodcast(main: MainActivity, position: Int): PodcastDetailFragment {
        AppRun.idleUntil { main.shown<PodcastsFragment>()?.adapter?.itemCount ?: 0 > position }
        tap(main.shown<PodcastsFragment>()!!.requireView().findViewById(R.id.rv_podcasts), position)
        AppRun.idleUntil { main.shown<PodcastDetailFragment>()?.adapter?.itemCount ?: 0 > 0 }
        return main.shown<PodcastDetailFragment>().also { assertNotNull("the podcast's detail did not open", it) }!!
    }

    @Test
    fun aPodcastPlaysAnEpisodeAndBackOpensAnother() {
        val main = AppRun.launch().get()
        main.findViewById<View>(R.id.menu_podcast).performClick()

        val detail = openPodcast(main, 0)
        assertEquals("Morning Signal", detail.binding.toolbar.title)
        AppRun.idleUntil { detail.binding.podcastDetailDescription.text.isNotEmpty() }
        assertEquals("Daily talk about the day's first headlines.", detail.binding.podcastDetailDescription.text.toString())
        tap(detail.binding.podcastsRecycler, 0)

        // The main screen takes the tapped episode and plays its media id through its controller;
        // Robolectric's framework session does not pass a controller's transport controls on, so
        // the same request goes to the callback the service sets on its session.
        val tapped = ViewModelProvider(main)[DeeplinkViewModel::class.java].uiEvents.value as ClickedItem
        val episode = tapped.getItem() as PodcastEpisode
        MediaSessionCallback(AppRun.mediaService).onPlayFromMediaId(episode.mediaID, bundleOf("tordato.STATISTICS" to tapped.getStatisticsOpenSource()))
        val playing = { (AppRun.mediaService.presenter?.currentPlayable as? PodcastEpisode)?.mediaID }
        AppRun.idleUntil { playing() == episode.mediaID && detail.mediaBrowserConnection.controller != null }
        assertEquals(episode.mediaID, playing())

        // Back stops the detail, which disconnects from the service; the podcasts list shows again.
        main.onBackPressedDispatcher.onBackPressed()
        val other = openPodcast(main, 1)
        assertEquals("Deep Cuts Weekly", other.binding.toolbar.title)
        layOut(other.binding.podcastsRecycler)
        val shown = AppRun.texts(other.binding.podcastsRecycler)
        assertEquals(listOf(true, false), listOf("Garage tapes" in shown, "Monday briefing" in shown))
        AppRun.idleUntil { other.binding.podcastDetailDescription.text.isNotEmpty() }
        assertEquals("Forgotten rock tracks and their stories.", other.binding.podcastDetailDescription.text.toString())
    }
}
