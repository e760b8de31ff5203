package com.garlano.ituner.utils

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.media.MediaBrowserServiceCompat
import com.garlano.ituner.media.service2.AlarmService
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.R
import java.util.Calendar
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
import org.robolectric.shadows.ShadowAlarmManager
import standin.api.ApiStandIn
import start.HostedApplication

/** Job 10: the weekly alarm set in the settings survives a reboot, fires and starts the alarm service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class AlarmTest {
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

    @Test
    fun alarmRescheduledAtBootFiresTheAlarmService() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.pref_week_alarm_enabled), true)
            .putStringSet(context.getString(R.string.pref_week_alarm_days), setOf(Calendar.MONDAY.toString()))
            .putString(context.getString(R.string.pref_week_alarm_time), "07:30")
            .commit()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val start = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.action == "AlarmScheduler.ACTION_ALARM_START"
        }
        val at = Calendar.getInstance().apply { timeInMillis = start.triggerAtTime }
        assertEquals(Calendar.MONDAY, at[Calendar.DAY_OF_WEEK])
        assertEquals(7, at[Calendar.HOUR_OF_DAY])
        assertEquals(30, at[Calendar.MINUTE])

        alarms.fireAlarm(start)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).allStartedServices.find { it.component?.className == AlarmService::class.java.name }
        assertNotNull("the alarm did not start the alarm service", started)
        // Android starts the media browser service the alarm's pipeline binds to; Robolectric is told its binder.
        val media = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, MediaService2::class.java),
            media.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))
        val service = Robolectric.buildService(AlarmService::class.java, started).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("the alarm service is not in the foreground", shadowOf(service).lastForegroundNotification)
    }
}
