package app.cast.playback

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import playback.MediaSessionCallback
import start.AppRun
import start.HostedApplication

/**
 * Job 14: while a station plays from the app's start, a cast session that starts stops the
 * presenter's own playback (the player controller tells it, [LocalRemotePlayerController.listener]),
 * the phone shows the receiver playing, and the session's end resumes the station on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class CastSessionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun aCastSessionStopsThePresenterAndItsEndResumes() {
        AppRun.launch()
        val service = AppRun.mediaService
        val presenter = service.presenter!!
        val session = MediaControllerCompat(RuntimeEnvironment.getApplication(), service.sessionToken!!)
        MediaSessionCallback(service).onPlayFromMediaId("Radio:1", null)
        AppRun.idleUntil { session.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertTrue("the station does not play", presenter.loading)

        val sessions = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager
        sessions.startSession(CastSession("receiver-1"))
        AppRun.idleUntil { !presenter.loading }
        assertFalse(presenter.playerController.isLocal)
        assertFalse("the presenter kept its playback", presenter.loading)
        assertNull(presenter.streamSelector.currentUrl)
        // The receiver plays the station, and the phone shows it playing.
        val receiver = sessions.currentCastSession!!.remoteMediaClient!!
        AppRun.idleUntil { receiver.mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        AppRun.idleUntil(1_000)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState?.state)

        sessions.endCurrentSession(false)
        AppRun.idleUntil {
            presenter.playerController.isLocal && presenter.isAlreadyPlaying() &&
                session.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        }
        assertTrue(presenter.playerController.isLocal)
        assertTrue("the phone's player does not play the station", presenter.isAlreadyPlaying())
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState?.state)
        // The live station is stopped, so that it does not play on under the next test.
        MediaSessionCallback(service).onStop()
        AppRun.idleUntil(300)
    }

    /** Once the media service has ended, a cast session that starts switches none of its players. */
    @Test
    fun aCastSessionAfterTheServiceEndedSwitchesNothing() {
        AppRun.launch()
        val controller = AppRun.mediaService.presenter!!.playerController
        AppRun.mediaService.onDestroy()

        val sessions = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager
        sessions.startSession(CastSession("receiver-2"))
        AppRun.idleUntil { sessions.currentCastSession != null }
        AppRun.idleUntil(500)
        assertTrue("the ended service's controller followed the cast session", controller.isLocal)
        sessions.endCurrentSession(false)
        AppRun.idleUntil(300)
    }
}
