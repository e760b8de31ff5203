package app.playback

import android.app.Notification
import android.app.NotificationManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import java.lang.reflect.Proxy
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication

/**
 * Job 4, now playing: a station with songs plays from the app's start, and the song its stream
 * tells (ICY title, named by the metadata service) reaches the session's metadata, the notification,
 * the mini player and the full player, and the next song follows when the playlist moves on; a
 * station without metadata then shows its name alone.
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

    /** The metadata the service last set on its session. */
    private var shown: MediaMetadata? = null

    /**
     * Android's session service hands a session's metadata to its controllers; Robolectric's hands
     * it to none. This keeps what [service] sets on its session, and [share] gives it to [controllers].
     */
    private fun follow(service: MediaService2) {
        val compat = MediaService2::class.java.getDeclaredField("session").apply { isAccessible = true }.get(service) as MediaSessionCompat
        val field = MediaSession::class.java.getDeclaredField("mBinder").apply { isAccessible = true }
        val type = Class.forName("android.media.session.ISession")
        field.set(compat.mediaSession, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "setMetadata") shown = args[0] as MediaMetadata?
            null
        })
    }

    private fun share(vararg controllers: MediaControllerCompat?) = controllers.filterNotNull().forEach {
        val controller = it.mediaController as MediaController
        if (controller.metadata !== shown) Shadow.extract<ShadowMediaController>(controller).executeOnMetadataChanged(shown)
    }

    /** The song the session shows: "Artist - Title", or null. */
    private fun song(): String? = shown?.let { "${it.getString(MediaMetadata.METADATA_KEY_ARTIST)} - ${it.getString(MediaMetadata.METADATA_KEY_TITLE)}" }
        ?.takeUnless { it.startsWith("null") || it.startsWith(" - ") }

    private fun notificationText(): String? =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .allNotifications.lastOrNull()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun theStreamsSongReachesTheSessionNotificationAndPlayers() {
        val main = AppRun.launch()
        val service = AppRun.mediaService
        follow(service)
        val mini = AppRun.fragments(main.get()).filterIsInstance<MiniPlayerFragment>().single()
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        AppRun.idleUntil { share(mini.controller); !shown?.getString(MediaMetadata.METADATA_KEY_ARTIST).isNullOrEmpty() }

        val artist = shown?.getString(MediaMetadata.METADATA_KEY_ARTIST)
        val title = shown?.getString(MediaMetadata.METADATA_KEY_TITLE)
        // Station 1's playlist (data.json): the song it plays now.
        val playlist = setOf("Nova Lane - Glass Harbour", "Nova Lane - Paper Lanterns", "The Quiet Engines - Morning Freight")
        assertTrue("$artist - $title", "$artist - $title" in playlist)
        assertEquals("$artist - $title", shown!!.getText(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE).toString())
        assertEquals("$artist - $title", notificationText())
        AppRun.idleUntil { share(mini.controller); "$artist - $title" in AppRun.texts(mini.requireView()) }
        assertEquals(listOf("Harbor Light FM", "$artist - $title"), AppRun.texts(mini.requireView()))

        // The mini player opens the full player, which shows the song under the station's name.
        mini.openPlayerDetail()
        val player = Robolectric.buildActivity(SlidingPlayerActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        AppRun.idleUntil { share(player.controllerCompat); player.binding.infoText.text.toString() == "$title — $artist" }
        assertEquals("Harbor Light FM", player.binding.titleText.text.toString())
        assertEquals("$title — $artist", player.binding.infoText.text.toString())
        // Its cover searches the web for the song: on a device with no app for that, the tap does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        player.binding.backCover.performClick()

        // The playlist moves on: the stream's next title reaches the session, the notification and the players.
        AppRun.api.songsAhead++
        AppRun.idleUntil {
            share(mini.controller, player.controllerCompat)
            song() != "$artist - $title" && song() in AppRun.texts(mini.requireView()) && player.binding.infoText.text.toString() != "$title — $artist"
        }
        val next = song()!!
        assertTrue(next, next != "$artist - $title" && next in playlist)
        assertEquals(next, notificationText())
        assertEquals(listOf("Harbor Light FM", next), AppRun.texts(mini.requireView()))
        assertEquals(next.split(" - ").reversed().joinToString(" — "), player.binding.infoText.text.toString())
    }

    @Test
    fun aStationWithoutMetadataShowsItsNameAlone() {
        val main = AppRun.launch()
        val service = AppRun.mediaService
        follow(service)
        val mini = AppRun.fragments(main.get()).filterIsInstance<MiniPlayerFragment>().single()
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        AppRun.idleUntil { share(mini.controller); song() != null && song() in AppRun.texts(mini.requireView()) }

        // Station 3 has no metadata (data.json): no song of station 1 stays.
        MediaSessionCallback(service).onPlayFromMediaId("Radio:3", null)
        AppRun.idleUntil { share(mini.controller); AppRun.texts(mini.requireView()).firstOrNull() == "Canyon News Radio" }
        assertEquals(listOf("Canyon News Radio"), AppRun.texts(mini.requireView()))
        assertEquals("", shown?.getString(MediaMetadata.METADATA_KEY_ARTIST).orEmpty())
        assertEquals("", notificationText().orEmpty())
    }
}
