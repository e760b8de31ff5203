package com.tordato.countryradios.receivers

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.tordato.countryradios.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import start.HostedApplication

/** Job 21: the app's update broadcast sets the saved week alarm again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class StoreUpdateReceiverTest {
    @Test
    fun packageReplacedSetsTheSavedAlarmAgain() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.pref_week_alarm_enabled), true)
            .putStringSet(context.getString(R.string.pref_week_alarm_days), setOf("2"))
            .putString(context.getString(R.string.pref_week_alarm_time), "07:30")
            .commit()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        StoreUpdateReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))

        assertTrue("no alarm set after the update",
            alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == "AlarmScheduler.ACTION_ALARM_START" })
    }
}
