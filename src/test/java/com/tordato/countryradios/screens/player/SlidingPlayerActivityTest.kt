package com.tordato.countryradios.screens.player

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.session.MediaController
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import app.content.Clock
import app.json.FragmentNavigator
import app.media2.Radio
import com.garlano.ituner.data.APISyncService
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.CountryRadiosApplication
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
import playback.MediaSessionCallback
import standin.api.ApiStandIn
import start.HostedApplication
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The full player's controls (job 5): its play button plays the station shown and pauses it, and
 * its volume bar sets the music volume. Robolectric's framework session drops what a controller's
 * transport controls send, so the test records the requests at the controller and hands them to
 * the callback the service sets on its session, as Android would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class SlidingPlayerActivityTest {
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
            // The clock moves on with the wait, so the player's timed steps run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The requests the controller sends its session: each method's name and arguments. */
    private fun record(controller: MediaControllerCompat): List<Pair<String, List<Any?>>> {
        val sent = ArrayList<Pair<String, List<Any?>>>()
        val binder = Class.forName("android.media.session.ISessionController")
        val proxy = Proxy.newProxyInstance(binder.classLoader, arrayOf(binder)) { _, method, args ->
            sent.add(method.name to (args?.toList() ?: emptyList()))
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
        MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
            .set(controller.mediaController, proxy)
        return sent
    }

    @Test
    fun playPauseAndVolume() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil { Radio.get(Clock.daoSession(), 1L) != null }
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))
        CountryRadiosApplication.instance.liveData.value = Radio.get(Clock.daoSession(), 1L)

        val player = Robolectric.buildActivity(SlidingPlayerActivity::class.java).setup().get()
        idleUntil { player.controllerCompat != null }
        assertEquals("Harbor Light FM", player.binding.titleText.text.toString())
        val controller = player.controllerCompat!!
        val sent = record(controller)

        // Nothing plays: the button plays the station shown.
        player.binding.playButton.performClick()
        val play = sent.single { it.first == "playFromMediaId" }
        assertTrue("sent $play", "Radio:1" in play.second)
        // While the station plays, the button pauses it: it is pressed as the playing state arrives.
        controller.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                if (state?.state == PlaybackStateCompat.STATE_PLAYING && sent.none { it.first == "pause" }) {
                    player.binding.playButton.performClick()
                }
            }
        })
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        idleUntil { sent.any { it.first == "pause" } }
        assertTrue("sent $sent", sent.any { it.first == "pause" })

        player.binding.volumeBar.progress = 3
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
