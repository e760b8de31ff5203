package com.tordato.countryradios.notifications.recentcontent

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.SystemClock
import android.widget.FrameLayout
import app.media2.Radio
import com.tordato.countryradios.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * Job 15: from the start, the main screen schedules the recent-content notification after the
 * remote delay (the API stand-in's "RECENT_CONTENT_DELAY_SECONDS", 60); it shows four stations,
 * and a tap on one dismisses it and plays that station.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class RecentContentActionReceiverTest {
    companion object {
        @JvmStatic @BeforeClass fun startApi() { AppRun.startApi() }
        @JvmStatic @AfterClass fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun theNotificationShowsAfterTheRemoteDelayAndItsTapPlaysTheStation() {
        val before = SystemClock.elapsedRealtime()
        AppRun.launch()
        val context = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.action == "com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS"
        }
        assertTrue("not scheduled 60 s after the start", alarm.triggerAtTime - before in 60_000L..61_000L)

        alarms.fireAlarm(alarm)
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        AppRun.idleUntil { manager.getNotification(1110) != null }
        val notification = manager.getNotification(1110)
        assertNotNull("the recent-content notification did not show", notification)
        val shown = notification.contentView.apply(context, FrameLayout(context))
        assertEquals(4, AppRun.texts(shown).size)
        val name = AppRun.texts(shown.findViewById(R.id.suggestion_2)).single()

        shown.findViewById<android.view.View>(R.id.suggestion_2).performClick()
        AppRun.idleUntil { shadowOf(context).unboundServiceConnections.isNotEmpty() }
        assertNull("the notification is still shown", manager.getNotification(1110))
        assertTrue("the tap never reached the player", shadowOf(context).unboundServiceConnections.isNotEmpty())
        // Robolectric's framework session drops the controller's play request: the service's
        // session callback gets the tapped suggestion's media id, which the player then plays.
        val play = shadowOf(context).broadcastIntents.last { it.action == "com.tordato.recentcontent.ACTION_PLAY_ID" }
        MediaSessionCallback(AppRun.mediaService).onPlayFromMediaId(play.getStringExtra("com.tordato.recentcontent.EXTRA_MEDIA_ID")!!, null)
        AppRun.idleUntil { AppRun.mediaService.presenter?.currentPlayable != null }
        assertEquals(name, (AppRun.mediaService.presenter?.currentPlayable as Radio).name)
    }
}
