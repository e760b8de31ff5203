/*
 * Reacts to the app entering and leaving the foreground. On the first started activity, it
 * compares the stored last-foreground time with now, in seconds. For a new session it launches a
 * session task on the IO dispatcher, then rolls the shared capping counters forward and saves
 * them. On the last stopped activity it launches a task with the stop time.
 */
package app.session

import android.app.Activity
import android.content.SharedPreferences
import app.ads3.RadioApplication
import capping.SaveCappingStateTask
import capping.WeekAndDayCappingHelper
import com.tordato.countryradios.CountryRadiosApplication
import kotlinx.coroutines.Dispatchers
import coroutines.GlobalCoroutineScope
import lifecycle.IntMapper
import app.screens.menu.getLongPreference
import usage.LastActivityStoppedTask
import usage.NewSessionTask
import kotlinx.coroutines.launch
import com.tordato.countryradios.R

/**
 * Craft any custom logic needed to be executed along with app foreground/background state changes.
 */
class AppForegroundObserver(@JvmField val application: CountryRadiosApplication) :
    IntMapper(3) {

    override fun onFirstActivityStarted(firstActivity: Activity) {
        val radioApplication: RadioApplication = application
        val usageTracker = radioApplication.appUsageTracker
        // A missing preference reads as 0, so a first launch always counts as a new session.
        val lastTimestamp = usageTracker.context.getLongPreference(R.string.pref_key_last_foreground, 0L)
        val now = System.currentTimeMillis() / 1000L
        // More than two hours since the stored timestamp counts as a new session
        val isNewSession = now - lastTimestamp > 7200L
        val scope = GlobalCoroutineScope.instance
        if (isNewSession) {
            scope.launch(Dispatchers.IO, block = NewSessionTask(usageTracker, now, null))
        }
        if (isNewSession) {
            val preferences: SharedPreferences = radioApplication.sharedPreferences.value
            // Close the current slot of the ring buffer and open the next one
            val index = WeekAndDayCappingHelper.currentIndex
            // An index of -1 means no slot is open yet, so nothing is stored and the next index
            // becomes 0.
            if (index != -1) {
                WeekAndDayCappingHelper.history[index] = WeekAndDayCappingHelper.currentCount
            }
            // Wraps at the end, e.g. with 7 slots index 6 moves to 0; history must be non-empty
            // for the modulo.
            WeekAndDayCappingHelper.currentIndex = (index + 1) % WeekAndDayCappingHelper.history.size
            WeekAndDayCappingHelper.currentCount = 0
            WeekAndDayCappingHelper.totalCount += 1L
            scope.launch(Dispatchers.IO, block = SaveCappingStateTask(preferences, null))
        }
    }

    override fun onLastActivityStopped(lastActivity: Activity) {
        val usageTracker = application.appUsageTracker
        val now = System.currentTimeMillis() / 1000L
        GlobalCoroutineScope.instance.launch(Dispatchers.IO, block = LastActivityStoppedTask(usageTracker, now, null))
    }
}
