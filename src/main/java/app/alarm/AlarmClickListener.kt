/*
 * Handles a tap on the alarm screen, with the action code given at construction choosing the
 * branch. Code 1 stops playback, schedules another alarm ten minutes ahead and closes the task.
 * Code 0 only stops playback and closes the task. Any other value finishes the activity and starts
 * the app's launch intent.
 */
package app.alarm

import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import com.garlano.ituner.application.activities.AlarmActivity
import com.google.common.util.concurrent.c_2
import java.util.Calendar
import pf.Logger

class AlarmClickListener(val activity: AlarmActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                // Playback is stopped only when the connection's configStore is non-null. A
                // non-null value that is not a MediaControllerCompat makes the cast throw.
                val dataSource = activity.mediaBrowserConnection.configStore
                if (dataSource != null)
                    (dataSource as MediaControllerCompat).transportControls.stop()
                // Snooze: ring again in 10 minutes, on the full minute
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MINUTE, 10)
                // Zeroing the seconds after the add rounds the time down, so a tap at 7:03:42
                // rings at 7:13:00, 9 minutes 18 seconds later.
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                c_2.scheduleAlarm(activity, -1, calendar, false, false)
                // The new alarm is scheduled before the task is removed.
                activity.finishAndRemoveTask()
            }

            0 -> {
                val dataSource = activity.mediaBrowserConnection.configStore
                if (dataSource != null)
                    (dataSource as MediaControllerCompat).transportControls.stop()
                activity.finishAndRemoveTask()
            }

            else -> {
                // A null launch intent starts nothing. Any throwable from the lookup or the start
                // is logged rather than crashing the click.
                activity.finish()
                try {
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    launchIntent?.let {
                        activity.applicationContext.startActivity(it)
                    }
                } catch (throwable: Throwable) {
                    Logger.exception(throwable, "Unexpected error while relaunching app")
                }
            }
        }
    }
}
