package J

import android.app.AlarmManager
import android.app.PendingIntent

/**
 * Sets alarms as alarm clocks: the system shows them to the user and wakes the device for them.
 */
object AlarmClockHelper {
    /** The alarm clock at [triggerAtMillis]; [showIntent] opens when the user taps it. */
    @JvmStatic
    fun createInfo(triggerAtMillis: Long, showIntent: PendingIntent): AlarmManager.AlarmClockInfo =
        AlarmManager.AlarmClockInfo(triggerAtMillis, showIntent)

    /** Sends [operation] at the time [info] gives. */
    @JvmStatic
    fun setAlarmClock(alarmManager: AlarmManager, info: AlarmManager.AlarmClockInfo, operation: PendingIntent) {
        alarmManager.setAlarmClock(info, operation)
    }
}
