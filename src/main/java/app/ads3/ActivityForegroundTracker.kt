/*
 * Tracks started activities through lifecycle callbacks in one of two modes, chosen by which
 * constructor is used. In mode 0 the first created activity starts app.appStartTrace, starts are
 * counted, and on its first stop the tracker clears the trace if no started activity remains and
 * then unregisters itself. In mode 1, when the started-activity count rises from zero to one and
 * firstStart is still set, an app-open ad may be shown. In that mode firstStart is set again once
 * the count drops to zero. Both modes share the firstStart and activityCount atomics handed in by
 * the caller.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ads.appopen.AppOpenAdState
import ads.manager.AdManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * kind is 0 or 1 and is fixed by the constructor used, since the two public constructors differ
 * only in argument order.
 */
class ActivityForegroundTracker private constructor(
    private val kind: Int,
    private val firstStart: AtomicBoolean,
    private val app: RadioApplication,
    private val activityCount: AtomicInteger
) : Application.ActivityLifecycleCallbacks {

    constructor(firstStart: AtomicBoolean, app: RadioApplication, activityCount: AtomicInteger) : this(0, firstStart, app, activityCount)

    constructor(activityCount: AtomicInteger, firstStart: AtomicBoolean, app: RadioApplication) : this(1, firstStart, app, activityCount)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (kind == 0) {
            // getAndSet(false) makes the trace start at most once until firstStart is set true
            // again; appStartTrace must be non-null here or the !! throws.
            if (firstStart.getAndSet(false)) {
                app.appStartTrace!!.start()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> {
                activityCount.incrementAndGet()
            }
            else -> {
                // Only the step from zero to one counts as entering the foreground: moving from
                // activity A to B starts B (count 2) before stopping A (count 1), so no ad is
                // shown.
                if (activityCount.incrementAndGet() == 1) {
                    if (firstStart.getAndSet(false)) {
                        var appOpenIsOpen = false
                        if (AdManager.canShowAds && !AdManager.needsConsent) {
                            val appOpenAd = AdManager.appOpenAd
                            if (appOpenAd != null) {
                                synchronized(appOpenAd) {
                                    if (appOpenAd.state === AppOpenAdState.ShowingAd) {
                                        appOpenIsOpen = true
                                    }
                                }
                            }
                        }
                        // No second ad is requested while an app-open ad is already showing.
                        if (!appOpenIsOpen) {
                            val sessions = app.appUsageTracker.getSessionCount()
                            val placement = AdManager.appOpenAd?.placement
                            // For example, with showOnResumeAfterSession 3, a session count of 2
                            // shows nothing and 3 shows the ad; a null placement skips it.
                            if (placement != null && placement.isEnabledShowOnResume && sessions >= placement.showOnResumeAfterSession) {
                                AdManager.showAppOpenAd(activity, true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> {
                if (activityCount.decrementAndGet() <= 0) {
                    app.appStartTrace = null
                }
                // After this the tracker gets no more callbacks, so mode 0 acts only up to the
                // first stop.
                app.unregisterActivityLifecycleCallbacks(this)
            }
            else -> {
                // Re-arms firstStart so the next return to the foreground can show an ad again.
                if (activityCount.decrementAndGet() <= 0) {
                    firstStart.set(true)
                }
            }
        }
    }
}
