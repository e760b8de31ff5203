package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Leaves a crash-report breadcrumb for each activity that is created, resumed or destroyed.
 */
class AppActivityCallbacks(private val app: RadioApplication) : Application.ActivityLifecycleCallbacks {

    private fun log(activity: Activity, event: String) {
        FirebaseCrashlytics.getInstance().log("${activity.javaClass.simpleName} $event")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "onCreate()")
    override fun onActivityResumed(activity: Activity) = log(activity, "onResume()")
    override fun onActivityDestroyed(activity: Activity) = log(activity, "onDestroy()")
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
