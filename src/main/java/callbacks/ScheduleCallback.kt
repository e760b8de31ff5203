package callbacks

import android.util.Log

/** Told whether an event was scheduled for sending; a failure is logged. [kind] says which event. */
class ScheduleCallback(@JvmField val kind: Int) {
    fun onSchedule(error: Exception?) {
        if (error != null) {
            Log.e("SessionsTransport", "Event could not be sent", error)
        }
    }
}
