package app.setup

import android.app.Activity
import android.app.Application
import lifecycle.IntMapper

/**
 * Tells whether the app is in the foreground: set when the first activity starts, unless it is
 * one of [excludedActivities], cleared when the last one stops.
 */
class ForegroundActivityTracker(val application: Application) : IntMapper(0) {

    var excludedActivities: List<Class<*>> = emptyList()

    @Volatile
    var isInForeground = false
        private set

    override fun onFirstActivityStarted(firstActivity: Activity) {
        if (firstActivity.javaClass !in excludedActivities) isInForeground = true
    }

    override fun onLastActivityStopped(lastActivity: Activity) {
        isInForeground = false
    }
}
