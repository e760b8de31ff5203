package app.cast.playback

import android.os.Looper
import app.content.Clock
import app.media2.Radio
import com.garlano.ituner.data.APISyncService
import com.garlano.ituner.media.service2.MediaService2
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.time.Duration
import org.junit.After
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
import playback.MediaSessionCallback
import standin.api.ApiStandIn
import start.HostedApplication

/**
 * Job 14: while the media service plays a station, a cast receiver connects (a session is given
 * to the cast stand-in) and the service's player controller switches to the cast player, which
 * loads the station's stream, as a live stream, on the receiver; a station played while casting
 * plays on the receiver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class CastReceiverTest {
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

    private lateinit var service: MediaService2

    /** The media service plays station 1; returns its player controller once the stream is loaded. */
    private fun playStationOne(): LocalRemotePlayerController {
        Robolectric.buildService(APISyncService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        idleUntil { Radio.get(Clock.daoSession(), 1L) != null }
        service = Robolectric.buildService(MediaService2::class.java).create().get()
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        val local = service.presenter!!.playerController
        // The local player is given the station's stream (ExoPlayer under Robolectric buffers, never plays).
        idleUntil { local.currentPlayer.source != null }
        return local
    }

    /** The session ends in main-looper steps, as the framework ends one. */
    @After
    fun endSession() {
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager.endCurrentSession(true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aConnectedReceiverGetsTheStation() {
        val local = playStationOne()
        val stream = local.currentPlayer.source

        val session = CastSession("receiver-1")
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager.startSession(session)
        val client = session.remoteMediaClient!!
        idleUntil { client.mediaStatus != null }

        assertEquals(false, local.isLocal)
        val status = client.mediaStatus
        assertNotNull("nothing was loaded on the receiver", status)
        assertEquals(stream, status!!.mediaInfo!!.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, status.mediaInfo!!.streamType)
    }

    /** While casting, another station played goes to the receiver, which plays it. */
    @Test
    fun aStationPlayedWhileCastingPlaysOnTheReceiver() {
        playStationOne()
        val session = CastSession("receiver-2")
        CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager.startSession(session)
        val client = session.remoteMediaClient!!
        idleUntil { client.mediaStatus != null }
        val first = client.mediaStatus!!.mediaInfo!!.contentId

        MediaSessionCallback(service).onPlayFromMediaId("Radio:2", null)
        idleUntil { client.mediaStatus?.mediaInfo?.contentId != first && client.mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        val status = client.mediaStatus!!
        assertEquals(service.presenter!!.streamSelector.currentUrl, status.mediaInfo!!.contentId)
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, status.playerState)
    }
}
