package com.tordato.countryradios.screens.preferences

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.Preference
import com.garlano.ituner.media.service2.MediaService2
import com.tordato.countryradios.R
import com.tordato.countryradios.preference.alarm.AlarmPreference
import com.tordato.countryradios.preference.sleeptimer.SleepTimerPreference
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiStandIn
import start.HostedApplication

/** Job 12: the settings screen opens with its preferences, the alarm and the sleep timer rows bound. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class SettingsTest {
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
    fun settingsScreenShowsAlarmAndSleepTimer() {
        val context: Application = RuntimeEnvironment.getApplication()
        // Android starts the media browser service the screen binds to; Robolectric is told its binder.
        val media = Robolectric.buildService(MediaService2::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, MediaService2::class.java),
            media.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(context, MediaService2::class.java)))

        val activity = Robolectric.buildActivity(SettingsDialogActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_main_content) as PreferencesFragment
        val alarm = fragment.findPreference<Preference>(context.getString(R.string.pref_key_alarm)) as AlarmPreference?
        val timer = fragment.findPreference<Preference>(context.getString(R.string.pref_key_sleep_timer)) as SleepTimerPreference?
        assertNotNull("no alarm row", alarm)
        assertNotNull("no sleep timer row", timer)
        assertTrue("the settings list shows nothing", fragment.listView.childCount > 0)
    }
}
