package callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import lifecycle.IntMapper

/**
 * Counts the started activities: the first start after none tells [onStart], the stop of the last
 * one tells [onStop].
 */
class ActivityLifecycleListener(
    private val onStart: IntMapper,
    private val onStop: IntMapper,
) : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) onStart.onFirstActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) onStop.onLastActivityStopped(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
