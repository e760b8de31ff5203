package app.playback

import android.app.Notification
import android.app.NotificationManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Job 4, now playing: a station with songs plays from the app's start, and the song its stream
 * tells (ICY title, named by the metadata service) reaches the session's metadata and the
 * notification beside the station's name.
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
    fun theStreamsSongReachesTheSessionAndTheNotification() {
        AppRun.launch()
        val service = AppRun.mediaService
        val controller = MediaControllerCompat(RuntimeEnvironment.getApplication(), service.sessionToken!!)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        var song: MediaMetadataCompat? = null
        var shown: Notification? = null
        // The stand-in's stream is a short tone that soon ends, so the notification is looked at as the song arrives.
        controller.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                if (song != null || metadata?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST).isNullOrEmpty()) return
                song = metadata
                shown = shadowOf(manager).allNotifications.lastOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Harbor Light FM" }
            }
        })
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        AppRun.idleUntil { song != null }

        assertNotNull("no song reached the session", song)
        val artist = song!!.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        val title = song!!.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        // Station 1's playlist (data.json): the song it plays now.
        assertTrue("$artist - $title", "$artist - $title" in setOf("Nova Lane - Glass Harbour", "Nova Lane - Paper Lanterns", "The Quiet Engines - Morning Freight"))
        assertEquals("Harbor Light FM", song!!.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE).toString())
        assertEquals("$artist - $title", song!!.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE).toString())
        assertEquals("$artist - $title", shown?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }
}
