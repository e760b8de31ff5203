package app.core

import androidx.core.os.bundleOf
import app.ads3.RadioApplication
import app.analytics.events.AppHelpers

/** The screens shown, for the analytics destinations. */
object AnalyticsTracker {
    /** Logs that the screen [name] was shown: the "screen_view" event with its "screen_name". */
    @JvmStatic
    fun trackScreen(name: String) =
        AppHelpers.logEvent(bundleOf("screen_name" to name), "screen_view", RadioApplication.instance.analyticsManager.destinations)
}
