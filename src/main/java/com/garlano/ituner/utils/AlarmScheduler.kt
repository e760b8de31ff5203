/*
 * Receives the alarm broadcasts and acts on each one: it shows a pre-alarm notification with a
 * dismiss button, starts AlarmService in the foreground when the alarm fires, and handles
 * dismissal. Each action arrives as an explicit broadcast carrying a week-day int and a Calendar.
 * The dismiss intent is built here with those same extras so the chain can continue. The companion
 * scheduleAlarm is the common exit point: -1 does nothing, zero switches the alarm preference off,
 * and any other week day is passed on to c_2.scheduleAlarm. Notification id 1 with a null tag is
 * shared by the post and every cancel.
 */
package com.garlano.ituner.utils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import androidx.core.content.ContextCompat

import app.prefs.ConsentPrefs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat

import com.garlano.ituner.R
import com.garlano.ituner.media.service2.AlarmService
import com.google.common.util.concurrent.c_2

import logging.Logger3

import androidx.core.os.ConfigurationCompat

import java.util.Calendar

class AlarmScheduler : BroadcastReceiver() {

    companion object {

        /**
         * Week-day value meaning no day is selected; scheduleAlarm treats it as a request to turn
         * the alarm off instead of passing it on.
         */
        const val NO_WEEK_DAY = 0

        @JvmStatic
        fun scheduleAlarm(context: Context, weekDay: Int, calendar: Calendar, isBootStart: Boolean) {
            // Worked cases: weekDay 3 goes to c_2.scheduleAlarm with the last flag false, and
            // weekDay 0 takes the branch below. -1 is the default when the intent had no week-day
            // extra; it matches neither branch, so nothing happens.
            if(weekDay != -1 && weekDay != NO_WEEK_DAY) {
                c_2.scheduleAlarm(context, weekDay, calendar, isBootStart, false)
            }
            else if (weekDay == NO_WEEK_DAY) {
                //No week day: disable the alarm
                val preferences = ConsentPrefs.getPreferences(context)
                // When no preferences object is returned, the disable step is skipped silently.
                if (preferences != null) {
                    val editor = preferences.edit()
                    editor.putBoolean(context.getString(R.string.pref_alarm_enabled), false)
                    // commit writes synchronously before the receiver returns, unlike apply.
                    editor.commit()
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both arguments are nullable in this signature; if either is missing, the broadcast is
        // ignored.
        if (context == null) return
        if (intent == null) return

        when (intent.action) {
            "AlarmScheduler.ACTION_ALARM_NOTIF_SHOW", "AlarmScheduler.ACTION_ALARM_START", "AlarmScheduler.ACTION_ALARM_NOTIF_DISMISS" -> {
                // -1 marks a missing extra, which later makes scheduleAlarm a no-op.
                val weekDay = intent.getIntExtra("AlarmScheduler.EXTRA_WEEK_DAY", -1)
                val calendar = intent.getSerializableExtra("AlarmScheduler.EXTRA_CALENDAR") as Calendar
                // Read from the cancel extra. For the show action, a true value removes the
                // notification instead of posting it; the start and dismiss actions ignore this
                // value and pass their own literal flags.
                val isBootStart = intent.getBooleanExtra("AlarmScheduler.EXTRA_CANCEL", false)
                when (intent.action) {
                    "AlarmScheduler.ACTION_ALARM_NOTIF_SHOW" -> {
                        if (isBootStart) {
                            // Removes any pre-alarm notification already shown under id 1.
                            NotificationManagerCompat.from(context).cancel(null, 1)
                        } else {
                            val dismissIntent = Intent(context, AlarmScheduler::class.java)
                            dismissIntent.action = "AlarmScheduler.ACTION_ALARM_NOTIF_DISMISS"
                            dismissIntent.putExtra("AlarmScheduler.EXTRA_WEEK_DAY", weekDay)
                            dismissIntent.putExtra("AlarmScheduler.EXTRA_CALENDAR", calendar)
                            // The week day doubles as the request code, so each day keeps its own
                            // pending intent. FLAG_CANCEL_CURRENT replaces an earlier one for the
                            // same day with these extras, and FLAG_IMMUTABLE supplies the explicit
                            // mutability flag that newer Android versions require.
                            val dismissPendingIntent = PendingIntent.getBroadcast(context, weekDay, dismissIntent,
                                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            // Formatted with the first configured locale, while the time follows
                            // the user's 12- or 24-hour setting, e.g. the title string followed by
                            // ': 7:30 PM' or ': 19:30'.
                            val title = String.format(ConfigurationCompat.getLocales(context.resources.configuration).get(0),
                                    "%s: %s",
                                    context.getString(R.string.alarm_notification_title),
                                    DateFormat.getTimeFormat(context).format(calendar.time))
                            val builder = NotificationCompat.Builder(context, "DEFAULT_NOTIFICATION_CHANNEL")
                            builder.setSmallIcon(R.drawable.ic_alarm_notification)
                            builder.setContentTitle(title)
                            builder.addAction(0, context.getString(R.string.dismiss), dismissPendingIntent)
                            // Posted under id 1, the same id every cancel in this class targets.
                            NotificationManagerCompat.from(context).notify(1, builder.build())
                        }
                    }
                    "AlarmScheduler.ACTION_ALARM_START" -> {
                        val notificationManagerCompat = NotificationManagerCompat.from(context)
                        // The pre-alarm notification is removed as soon as the alarm fires.
                        notificationManagerCompat.cancel(null, 1)
                        // When c_2.about returns true, only the log line is written: no channel is
                        // made and no service starts, but scheduleAlarm below still runs.
                        if (c_2.about(context)) {
                            Logger3.logger.log("Car mode detected, alarm will not play.")
                        } else {
                            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            var chan = notificationManager.getNotificationChannel("AlarmChannelID")
                            // The channel is built only when the system has none with this id; an
                            // existing one is reused unchanged, so these settings apply only on
                            // first creation.
                            if (chan == null) {
                                chan = NotificationChannel("AlarmChannelID", "Alarm Channel", NotificationManager.IMPORTANCE_HIGH)
                                chan.description = "Alerts that are displayed when the alarm is active"
                                chan.enableLights(true)
                                chan.lightColor = Color.RED
                                chan.enableVibration(true)
                                notificationManager.createNotificationChannel(chan)
                                Logger3.logger.log("createChannel: New channel created")
                            } else {
                                Logger3.logger.log("createChannel: Existing channel reused")
                            }
                            // startForegroundService obliges AlarmService to call startForeground
                            // shortly after it starts, or the system treats the start as an error.
                            ContextCompat.startForegroundService(context, Intent(context, AlarmService::class.java))
                        }
                        // Runs in both branches and passes the same week day and calendar on
                        // through the companion scheduleAlarm.
                        scheduleAlarm(context, weekDay, calendar, false)
                    }
                    "AlarmScheduler.ACTION_ALARM_NOTIF_DISMISS" -> {
                        NotificationManagerCompat.from(context).cancel(null, 1)
                        // c_2.scheduleAlarm is called here with the last flag true, and then again
                        // through scheduleAlarm with the boot flag true, in that order.
                        c_2.scheduleAlarm(context, weekDay, calendar, false, true)
                        scheduleAlarm(context, weekDay, calendar, true)
                    }
                }
            }
        }
    }

}
