package com.garlano.ituner.utils

import android.app.AlarmManager
import android.content.DialogInterface
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.os.SystemClock
import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.hometabs.HomeTabItemFragment
import app.media2.Radio
import app.preference.ChoiceItem
import app.preference.ExpandableListPrefDialog
import app.ui.TimePickerDialogFragment
import app.ui.tabs.HomeFragment
import com.garlano.ituner.application.activities.AlarmActivity
import com.garlano.ituner.application.activities.EditAlarmPlaceholderActivity
import com.garlano.ituner.media.service2.AlarmService
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.preferences.SessionBridge
import com.tordato.countryradios.screens.preferences.SettingsScreen
import java.util.Calendar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import start.AppRun
import start.HostedApplication

/**
 * Job 10: the alarm set on the settings screen is scheduled, fires, opens AlarmActivity and plays its
 * station, and is set again after a reboot; the sleep timer set there stops the playing station when it ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
class AlarmTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    @Test
    fun alarmAndSleepTimerSetOnTheSettingsScreen() {
        val context = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val main = AppRun.launch().get()
        val bridge = SessionBridge(AppRun.mediaService).install()
        bridge.attach(main.connection.configStore as MediaControllerCompat)
        // The session's playback states as a controller hears them (kept: it holds its callback weakly).
        val states = ArrayList<Int>()
        val session = MediaControllerCompat(context, AppRun.mediaService.sessionToken!!)
        session.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) { states.add(state?.state ?: -1) }
        })
        fun current() = (AppRun.mediaService.presenter?.currentPlayable as? Radio)?.mediaID
        // A station's stream is live: it plays until the listener stops it.
        fun played() = PlaybackStateCompat.STATE_PLAYING in states
        fun stop() {
            (main.connection.configStore as MediaControllerCompat).transportControls.stop()
            AppRun.idleUntil { session.playbackState?.state == PlaybackStateCompat.STATE_STOPPED }
        }

        // A station played from the home's Top stations becomes a recent one, offered by the alarm's station row.
        val home = AppRun.fragments(main).filterIsInstance<HomeFragment>().single()
        AppRun.idleUntil { home.binding.tabLayout.tabCount == 4 }
        home.binding.tabLayout.getTabAt(2)!!.select()
        fun top() = AppRun.fragments(main).filterIsInstance<HomeTabItemFragment>().singleOrNull { it.tabType?.endsWith("COUNTRY_TOP") == true }
        AppRun.idleUntil { (top()?.adapter?.contentItems?.size ?: 0) > 0 }
        val station = top()!!.adapter!!.contentItems.first() as Radio
        val grid = top()!!.binding.rvList as RecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1000, 2000)
        // Played twice, it is one recent station.
        repeat(2) {
            states.clear()
            (0 until grid.childCount).map { grid.getChildAt(it) }.first { AppRun.viewWithText(it, station.title) != null }.performClick()
            AppRun.idleUntil { current() == station.mediaID && played() }
            stop()
        }

        val screen = SettingsScreen.open(main)
        val alarm = SettingsScreen.row(screen, R.string.pref_key_alarm)
        alarm.findViewById<View>(R.id.enable_switch).performClick()
        alarm.findViewById<View>(R.id.monday).performClick()
        alarm.findViewById<View>(R.id.time_button).performClick()
        AppRun.idleUntil(300)
        val picker = screen.parentFragmentManager.findFragmentByTag("preference.dialog") as TimePickerDialogFragment
        picker.timePicker!!.hour = 7
        picker.timePicker!!.minute = 30
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idleUntil(300)
        SettingsScreen.row(screen, R.string.pref_key_alarm_station).performClick()
        AppRun.idleUntil(300)
        val stations = screen.parentFragmentManager.findFragmentByTag("preference.dialog") as ExpandableListPrefDialog
        val list: ExpandableListView = stations.listView
        val group = (0 until stations.adapter.groupCount).single { stations.adapter.getGroup(it).toString() == "Recents" }
        list.expandGroup(group)
        val child = (0 until stations.adapter.getChildrenCount(group)).single { (stations.adapter.getChild(group, it) as ChoiceItem).label.toString() == station.title }
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
        AppRun.idleUntil(300)
        assertEquals(listOf("Alarm station", station.title), AppRun.texts(SettingsScreen.row(screen, R.string.pref_key_alarm_station)))

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        fun scheduled() = alarms.scheduledAlarms.singleOrNull { shadowOf(it.operation).savedIntent.action == "AlarmScheduler.ACTION_ALARM_START" }
        fun at() = Calendar.getInstance().apply { timeInMillis = scheduled()!!.triggerAtTime }.let { listOf(it[Calendar.DAY_OF_WEEK], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE]) }
        assertEquals(listOf(Calendar.MONDAY, 7, 30), at())
        // A tap on the alarm in the system's clock opens the alarm's screen.
        scheduled()!!.showIntent!!.send()
        assertTrue(generateSequence { shadowOf(context).nextStartedActivity }.any { it.component?.className == EditAlarmPlaceholderActivity::class.java.name })

        // It fires: the alarm service shows AlarmActivity and, once connected, plays the alarm's station.
        states.clear()
        alarms.fireAlarm(scheduled()!!)
        AppRun.idleUntil(300)
        val started = generateSequence { shadowOf(context).nextStartedService }.firstOrNull { it.component?.className == AlarmService::class.java.name }
        assertEquals(AlarmService::class.java.name, started?.component?.className)
        val service = org.robolectric.Robolectric.buildService(AlarmService::class.java, started).create().startCommand(0, 1).get()
        val screenIntent = shadowOf(shadowOf(service).lastForegroundNotification.fullScreenIntent).savedIntent
        assertEquals(AlarmActivity::class.java.name, screenIntent.component?.className)
        org.robolectric.Robolectric.buildActivity(AlarmActivity::class.java, screenIntent).setup()
        assertTrue(states.toString(), AppRun.idleUntil { played() })
        assertEquals(station.mediaID, current())
        stop()

        // After a reboot the manifest's BootReceiver sets the alarm again.
        context.getSystemService(AlarmManager::class.java).cancel(scheduled()!!.operation)
        context.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_BOOT_COMPLETED))
        AppRun.idleUntil(300)
        assertEquals(listOf(Calendar.MONDAY, 7, 30), at())

        // The sleep timer started there plays the last station; when the timer ends, its stop reaches
        // the session, which stops the station playing.
        states.clear()
        SettingsScreen.row(screen, R.string.pref_key_sleep_timer).findViewById<View>(R.id.toggle_button).performClick()
        val timer = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "com.tordato.action.ACTION_STOP_TIMER" }
        assertEquals(15 * 60_000L, timer.triggerAtTime - SystemClock.elapsedRealtime())
        assertTrue(states.toString(), AppRun.idleUntil { played() })
        AppRun.idleUntil(3_000)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        states.clear()
        alarms.fireAlarm(timer)
        AppRun.idleUntil(300)
        AppRun.runStartedServices()
        AppRun.idleUntil { states.isNotEmpty() }
        assertEquals(listOf(PlaybackStateCompat.STATE_STOPPED), states)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, session.playbackState.state)
    }
}
