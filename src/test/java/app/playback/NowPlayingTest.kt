package app.playback

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication

/**
 * Job 4, now playing: a station with songs plays from the app's start, and the song its stream
 * tells (ICY title, named by the metadata service) reaches the metadata that the presenter hands
 * to the session's update, shown under the station's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class NowPlayingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun theStreamsSongReachesTheSession() {
        AppRun.launch()
        val service = AppRun.mediaService
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        AppRun.idleUntil { service.presenter?.songMetadata != null }

        // The metadata the presenter hands to the session's update (MediaService2.updateView2).
        val song = service.presenter!!.songMetadata
        assertNotNull("no song reached the session", song)
        val text = "${song!!.artist} - ${song.title}"
        // Station 1's playlist (data.json): the song it plays now.
        assertTrue(text, text in setOf("Nova Lane - Glass Harbour", "Nova Lane - Paper Lanterns", "The Quiet Engines - Morning Freight"))
        assertEquals(text, song.displaySubtitle())
    }
}
