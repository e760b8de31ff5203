/*
 * Handles clicks on the sleep timer preference's controls. Type 0 opens a number picker for the
 * timer length, and any other type toggles the timer. Starting saves the running state first.
 * Without alarm permission it then undoes that state and asks for the permission. Otherwise it
 * launches PlaybackStartCoroutine, sets an exact wake-up alarm that broadcasts the stop action,
 * and posts an ongoing notification. Stopping hands the work to PlaylistUtils.cancelSleepTimer.
 * Every path needs preference.listener to be non-null, and its primary must be a
 * PreferencesFragment.
 */
package app.sleeptimer

import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import b6.AlarmPermissionsDialog
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import com.garlano.ituner.utils.SleepTimerFinishedReceiver
import com.tordato.countryradios.R
import com.tordato.countryradios.preference.sleeptimer.SleepTimerPreference
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import android.support.v4.media.session.MediaControllerCompat
import app.playlist.util.PlaylistUtils
import java.text.DateFormat
import java.util.Date
import prefs.PlaybackStartCoroutine
import alarms.IoUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

/**
 * type selects the action: 0 opens the length picker, and any other value starts or stops the
 * timer.
 */
class SleepTimerClickListener(
    val preference: SleepTimerPreference,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Opens the picker for the timer length.
            0 -> {
                val context = view.context
                val preferenceKey = context.getString(R.string.key_timeout)
                val preferenceListener = preference.listener
                // With no listener the click does nothing, because the fragment that shows the
                // dialog comes from it.
                if (preferenceListener != null) {

                    val timeoutPreferenceFragment =
                        preferenceListener.primary as PreferencesFragment
                    // The initial value is stored under the same key string that
                    // SleepTimerPickerDialog reads, so the picker opens at the current
                    // timerMinutes.
                    val sleepTimerDialog = SleepTimerPickerDialog().also {
                        it.arguments = bundleOf(
                            "com.tordato.EXTRA_PREF_KEY" to preferenceKey,
                            "com.tordato.EXTRA_INITIAL_VALUE" to preference.timerMinutes
                        )
                    }
                    sleepTimerDialog.show(
                        timeoutPreferenceFragment.parentFragmentManager,
                        "preference.dialog"
                    )
                }
            }
            // Starts or stops the timer.
            else -> {
                // The new state is the inverse of the current one. Buttons, stop text and saved
                // state are updated before any alarm work, so the UI reflects the toggle even when
                // the later permission check undoes it.
                val running = !preference.timerRunning
                preference.timerRunning = running
                preference.startTime = if (running) System.currentTimeMillis() else 0L
                preference.updateButtons()
                preference.updateStoppingAt()
                preference.saveTimer()

                if (running) {
                    // This wall-clock stop time is used only for the notification text. For
                    // example, startTime 1,000,000 ms with 30 minutes gives 1,000,000 + 1,800,000
                    // = 2,800,000 ms.
                    val virtualStop = preference.startTime + preference.timerMinutes * 60_000L
                    val preferenceListener = preference.listener
                    if (preferenceListener != null) {

                        val timeoutPreferenceFragment =
                            preferenceListener.primary as PreferencesFragment

                        val context = timeoutPreferenceFragment.requireContext()

                        // Without permission to schedule alarms, no alarm, playback start or
                        // notification happens on this click.
                        if (!IoUtils.canScheduleAlarms(context)) {
                            // Without alarm permission the timer is switched off again and the permission is asked for.
                            val liveSleepTimerPreference =
                                preferenceListener.secondary as SleepTimerPreference
                            liveSleepTimerPreference.apply {
                                if (binding != null) {
                                    timerRunning = false
                                    startTime = 0L
                                    updateButtons()
                                    updateStoppingAt()
                                    saveTimer()
                                }
                            }
                            // The permission dialog is shown only when the fragment manager's state
                            // is not saved.
                            if (!timeoutPreferenceFragment.childFragmentManager.isStateSaved) {
                                AlarmPermissionsDialog()
                                    .show(timeoutPreferenceFragment.childFragmentManager, "ALARM_PERMISSIONS")
                            }
                        } else {
                            val mediaBrowserConnection = timeoutPreferenceFragment.mediaBrowserConnection
                            // A null controller skips the coroutine, but the alarm and
                            // notification below are still set. GlobalScope keeps the coroutine
                            // independent of the fragment's lifecycle.
                            val adPreferencesDataSource = mediaBrowserConnection.configStore as MediaControllerCompat?
                            if (adPreferencesDataSource != null) {
                                GlobalScope.launch(Dispatchers.IO, block = PlaybackStartCoroutine(timeoutPreferenceFragment, adPreferencesDataSource, null))
                            }

                            val context1 = timeoutPreferenceFragment.requireContext()
                            val preferences = timeoutPreferenceFragment.preferenceManager.sharedPreferences!!
                            val stopIntent = Intent(context1, SleepTimerFinishedReceiver::class.java).apply {
                                action = "com.tordato.action.ACTION_STOP_TIMER"
                            }
                            // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
                            // before creating this one, so restarting the timer leaves a single
                            // live stop intent.
                            val stopTimerPendingIntent = PendingIntent.getBroadcast(
                                context1,
                                29509,
                                stopIntent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                            )
                            // The alarm length comes from shared preferences under key_timeout,
                            // defaulting to 15 minutes, and not from timerMinutes. For example, 20
                            // minutes gives 20 * 60000 = 1,200,000 ms.
                            val timeout = preferences.getInt(context1.getString(R.string.key_timeout), 15) * 60000
                            // Counting from elapsedRealtime keeps the alarm unaffected by changes
                            // to the wall clock.
                            val stopTime = SystemClock.elapsedRealtime() + timeout

                            val alertManager = context1.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // The ELAPSED_REALTIME_WAKEUP type wakes the device, and
                            // setExactAndAllowWhileIdle lets the alarm fire in idle mode.
                            AlarmManagerCompat.setExactAndAllowWhileIdle(
                                alertManager,
                                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                stopTime,
                                stopTimerPendingIntent,
                            )
                            // Uses the default locale's short time style, such as "10:30 PM".
                            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
                            val stopAtText = timeFormat.format(Date(virtualStop))
                            val notificationBuilder =
                                NotificationCompat.Builder(context1, "DEFAULT_NOTIFICATION_CHANNEL")
                                    .setContentTitle(context1.getString(R.string.sleep_timer))
                                    .setContentText("Stopping at $stopAtText")
                                    .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                                    .setOngoing(true)
                            val notification = notificationBuilder.build()
                            val notificationManager =
                                context1.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // The fixed id 3 means a later start replaces this notification
                            // instead of adding another.
                            notificationManager.notify(3, notification)
                            timber.log.Timber.i("Sleep timer will stop at: $stopAtText")

                        }
                    }

                } else {
                    val preferenceListener = preference.listener
                    if (preferenceListener != null) {
                        val timeoutPreferenceFragment =
                            preferenceListener.primary as PreferencesFragment
                        val context1 = timeoutPreferenceFragment.requireContext()
                        val preferences = timeoutPreferenceFragment.preferenceManager.sharedPreferences!!
                        // Stopping passes the fragment's context and shared preferences to
                        // PlaylistUtils.cancelSleepTimer; nothing else is cleared here.
                        PlaylistUtils.cancelSleepTimer(context1, preferences)
                    }
                }
            }
        }
    }
}
