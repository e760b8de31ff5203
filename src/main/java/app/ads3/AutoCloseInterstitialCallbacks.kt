/*
 * Arms an automatic close for fullscreen ad activities and reports how each one ended. On creation
 * it reads AUTO_CLOSE_SECONDS from Remote Config, sends the shown event to every analytics monitor
 * and launches a DelayedCloseTask on the main dispatcher. On destruction it cancels that job and
 * reports either an automatic or a user close. The two atomic flags and the job are the state
 * shared by the create callback, the destroy callback and the task.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ads.manager.AdManager
import app.logging.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class AutoCloseInterstitialCallbacks(val application: RadioApplication) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Cleared when the delay is too short, and onActivityDestroyed then returns early, so such ads
     * report no close event.
     */
    val autoCloseEnabled = AtomicBoolean(false)
    /**
     * Reset to false for each armed ad, and onActivityDestroyed reads it to choose between the
     * auto-closed and user-closed events.
     */
    val autoClosed = AtomicBoolean(false)

    /**
     * Kept so the pending close can be cancelled when the ad activity is destroyed first; volatile
     * so a write is visible to any thread that reads it.
     */
    @Volatile
    var interstitialJob: Job? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!AdManager.isFullscreenAdActivity(activity)) return

        val autoCloseValue = FirebaseRemoteConfig.getInstance().getValue("AUTO_CLOSE_SECONDS")
        val source = autoCloseValue.source
        // Only default or remote values count; anything else falls back to 15 seconds
        val autoCloseDelay = if (source != 1 && source != 2) 15 else autoCloseValue.asLong().toInt()
        // Delays under five seconds disable auto-close: a remote value of 3 clears the flag and
        // starts no job, while a static-source value gives the 15-second fallback and arms it.
        if (autoCloseDelay < 5) {
            autoCloseEnabled.set(false)
            return
        }
        autoCloseEnabled.set(true)
        autoClosed.set(false)
        val analyticsManager = application.analyticsManager
        Logger.debug("beganShowingAutoCloseInterstitial()")
        for (monitor in analyticsManager.monitors) {
            com.google.common.util.concurrent.c_2.m(monitor, "MONITOR_INTERSTITIAL_SHOWN")
        }
        // The task receives the delay, this instance and the activity, and it runs on the main
        // dispatcher.
        interstitialJob = GlobalScope.launch(
            Dispatchers.Main,
            block = { DelayedCloseTask(autoCloseDelay, this@AutoCloseInterstitialCallbacks, activity).execute(this) }
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (!AdManager.isFullscreenAdActivity(activity)) return
        if (!autoCloseEnabled.get()) return
        // Cancelling stops a timer that has not fired yet, so the pending task does not run after
        // the activity is gone.
        interstitialJob?.cancel()
        interstitialJob = null
        if (autoClosed.get()) {
            val analyticsManager = application.analyticsManager
            Logger.debug("autoClosedInterstitial()")
            for (monitor in analyticsManager.monitors) {
                com.google.common.util.concurrent.c_2.m(monitor, "MONITOR_INTERSTITIAL_AUTO_CLOSED")
            }
        } else {
            val analyticsManager = application.analyticsManager
            Logger.debug("userClosedInterstitialManually()")
            for (monitor in analyticsManager.monitors) {
                com.google.common.util.concurrent.c_2.m(monitor, "MONITOR_INTERSTITIAL_CLOSED_BY_USER")
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
