package app.session

import android.content.Context
import com.google.common.util.concurrent.c_2

/** Sets or cancels the weekly alarms, as [c_2.scheduleWeeklyAlarms] does. */
internal fun c_2.Companion.s(context: Context, days: Set<String?>, hour: Int, minute: Int, cancel: Boolean) =
    scheduleWeeklyAlarms(context, days, hour, minute, cancel)
