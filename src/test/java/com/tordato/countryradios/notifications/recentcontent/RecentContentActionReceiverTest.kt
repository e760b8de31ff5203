package com.tordato.countryradios.notifications.recentcontent

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostedApplication

/**
 * Job 15: a tap on a suggestion of the recent-content notification (its play action) dismisses
 * the notification, connects to MediaService2 to play the station, and lets the connection go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class RecentContentActionReceiverTest {

    @Test
    fun thePlayActionDismissesTheNotificationAndReachesThePlayer() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MediaService2::class.java).create().get()
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MediaService2::class.java), service.onBind(bind))
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("DEFAULT_NOTIFICATION_CHANNEL", "n", NotificationManager.IMPORTANCE_LOW))
        manager.notify(1110, NotificationCompat.Builder(context, "DEFAULT_NOTIFICATION_CHANNEL")
            .setSmallIcon(R.drawable.ic_app_logo).setContentTitle("suggestions").build())

        context.sendBroadcast(Intent(context, RecentContentActionReceiver::class.java)
            .setAction("com.tordato.recentcontent.ACTION_PLAY_ID")
            .putExtra("com.tordato.recentcontent.EXTRA_MEDIA_ID", "Radio:1")
            .putExtra("com.tordato.recentcontent.EXTRA_ITEM_POSITION", 2))
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(context).unboundServiceConnections.isNotEmpty()) break
            Thread.sleep(20)
        }

        assertNull("notification 1110 is still shown", shadowOf(manager).getNotification(1110))
        assertTrue("the play action never connected to the player and let it go",
            shadowOf(context).unboundServiceConnections.isNotEmpty())
    }
}
