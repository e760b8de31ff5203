package scheduling

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.R
import android.preference.PreferenceManager

/**
 * The weekly alarm's scheduling outside the settings screen: the exact-alarm permission check, and
 * setting the alarms again from the saved alarm preferences (after a reboot).
 */
object IoUtils {
    /**
     * Exact alarms need the user's permission from Android 12 (API 31) on; below that they are
     * always allowed.
     */
    @JvmStatic
    fun hasAlarmPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 31 ||
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

    /**
     * Sets the alarm of every saved week day at the saved time ("08:00" unless set), or cancels
     * them all when the alarm is off.
     */
    @JvmStatic
    fun rescheduleAlarms(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val enabled = preferences.getBoolean(context.getString(R.string.pref_week_alarm_enabled), false)
        val days = preferences.getStringSet(context.getString(R.string.pref_week_alarm_days), null) ?: emptySet()
        val time = (preferences.getString(context.getString(R.string.pref_week_alarm_time), "08:00") ?: "08:00")
            .split(":")
        c_2.scheduleWeeklyAlarms(context, days, time[0].toInt(), time[1].toInt(), enabled)
    }

    /** Sets the alarms again from the saved alarm preferences; the same as [rescheduleAlarms]. */
    @JvmStatic
    fun refreshAlarms(context: Context) = rescheduleAlarms(context)

    /**
     * Asks the user, through a notification, to allow exact alarms again so that the enabled
     * alarm can ring; tapping it opens the system's alarm permission screen.
     */
    @JvmStatic
    fun handleMissingAlarmPermission(context: Context) {
        if (Build.VERSION.SDK_INT < 31) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel("DEFAULT_NOTIFICATION_CHANNEL", "Notifications", NotificationManager.IMPORTANCE_LOW)
        )
        val settings = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            .setData(android.net.Uri.parse("package:" + context.packageName))
        val pendingIntent = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, "DEFAULT_NOTIFICATION_CHANNEL")
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(2, notification)
    }
}
