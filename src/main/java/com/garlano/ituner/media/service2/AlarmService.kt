/*
 * Runs as a foreground service that raises a high-priority alarm notification and keeps an alarm
 * pipeline connected while the service lives. onCreate makes sure the "AlarmChannel" channel
 * exists and builds a full-screen notification that opens AlarmActivity. It then promotes the
 * service to the foreground with that notification, and finally creates and connects an
 * AlarmExecutionPipeline. onDestroy disconnects that same pipeline, so the connect in onCreate and
 * the disconnect there bracket the service's life.
 */
package com.garlano.ituner.media.service2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.IBinder
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import androidx.core.os.ConfigurationCompat
import com.garlano.ituner.R
import com.garlano.ituner.application.activities.AlarmActivity
import app.diag.MetricsMapper
import java.util.Calendar
import logging.Logger3
import alarm.pipeline.AlarmExecutionPipeline

class AlarmService : Service() {
    /**
     * Assigned at the start of onCreate before any use.
     */
    lateinit var notificationManager: NotificationManager

    // This is a service without bindings
    override fun onBind(intent: Intent?): IBinder? { return null }

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The block below only runs when no channel with this id exists yet, so its settings take
        // effect on first creation only.
        val notificationChannel = notificationManager.getNotificationChannel("AlarmChannel")
        if (notificationChannel == null) {
            val newChannel = NotificationChannel(
                    "AlarmChannel",
                    "Alarm clock",
                    NotificationManager.IMPORTANCE_HIGH
            )
            newChannel.description = "Alerts that are displayed when the alarm is active"
            newChannel.enableLights(true)
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            newChannel.lightColor = Color.RED
            newChannel.enableVibration(true)
            // Per the platform's pattern format, values alternate between off and on durations in
            // milliseconds, starting with a 100 ms delay before the first buzz.
            newChannel.vibrationPattern = longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
            // The channel itself plays no sound.
            newChannel.setSound(null, null)

            notificationManager.createNotificationChannel(newChannel)
            Logger3.log("createChannel: New channel created")
        } else {
            Logger3.log("createChannel: Existing channel reused")
        }


        val resultIntent = Intent(this, AlarmActivity::class.java)
        // NO_HISTORY keeps AlarmActivity out of the back stack once the user leaves it.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent on every start
        // instead of adding another, and IMMUTABLE stops receivers from altering it.
        val resultPendingIntent = PendingIntent.getActivity(this,
                0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val current = ConfigurationCompat.getLocales(resources.configuration).get(0)

        val calendar = Calendar.getInstance()
        // Seconds and milliseconds are zeroed so the title shows the current minute, for example
        // "<label>: 7:30 AM" under a 12-hour locale format.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val alarmTitle = String.format(current, "%s: %s", getString(R.string.alarm_clock_service), DateFormat.getTimeFormat(this).format(calendar.time))


        val builder = NotificationCompat.Builder(this, "AlarmChannel")
                .setContentTitle(alarmTitle)
                .setSmallIcon(R.drawable.alarm)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_hi_res))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_ALARM)
                .setFullScreenIntent(resultPendingIntent, true)

        val notification = builder.build()

        // Promotes the service to the foreground using notification id 35 and shows the alarm
        // notification built above.
        startForeground(35, notification)


        mediaBrowserConnection = AlarmExecutionPipeline(this)
        with(mediaBrowserConnection) {
            // The executor is set on the pipeline before connect2 runs, so this order must be
            // kept.
            executor = MetricsMapper(24)
            connect2()
        }
    }
    lateinit var mediaBrowserConnection: AlarmExecutionPipeline

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects the pipeline that onCreate connected.
        mediaBrowserConnection.disconnect2()
    }
}
