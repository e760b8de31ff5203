package com.tordato.countryradios.screens.podcasts

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.deeplink.ClickedItem
import app.deeplink.DeeplinkViewModel
import app.media2.PodcastEpisode
import playback.MediaSessionCallback
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlano.ituner.media.service2.MediaService2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * Podcasts (job 6): the podcasts tab lists the API's top podcasts, a tap opens the podcast's
 * episodes, and a tap on an episode plays it through the media service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class PodcastsFragmentTest {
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

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    /** Lays the list out and taps its first row. */
    private fun tapFirst(list: RecyclerView) {
        val exactly = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1000), exactly(2000)); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPodcastOpensItsEpisodesAndAnEpisodePlays() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.binding.crBottombar as BottomNavigationView).selectedItemId = R.id.menu_podcast
        idleUntil { main.shown<PodcastsFragment>()?.adapter?.itemCount ?: 0 > 0 }
        val podcasts = main.shown<PodcastsFragment>()!!
        tapFirst(podcasts.requireView().findViewById(R.id.rv_podcasts))

        idleUntil { main.shown<PodcastDetailFragment>()?.adapter?.itemCount ?: 0 > 0 }
        val detail = main.shown<PodcastDetailFragment>()
        assertNotNull("the podcast's detail did not open", detail)
        assertEquals("Morning Signal", detail!!.binding.toolbar.title)
        tapFirst(detail.binding.podcastsRecycler)

        // The main screen takes the tapped episode and plays its media id through its controller;
        // Robolectric's framework session does not pass a controller's transport controls on, so
        // the same request goes to the callback the service sets on its session.
        val tapped = ViewModelProvider(main)[DeeplinkViewModel::class.java].uiEvents.value as ClickedItem
        val episode = tapped.getItem() as PodcastEpisode
        MediaSessionCallback(service).onPlayFromMediaId(episode.mediaID, bundleOf("tordato.STATISTICS" to tapped.getStatisticsOpenSource()))
        // The service's presenter takes the episode as the playable it plays.
        val playing = { (service.presenter?.currentPlayable as? PodcastEpisode)?.mediaID }
        idleUntil { playing() == episode.mediaID }
        assertEquals(episode.mediaID, playing())
    }
}
