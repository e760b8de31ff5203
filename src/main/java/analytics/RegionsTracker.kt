package analytics

import app.ads3.RadioApplication
import tracking.ConsentMonitor

/**
 * The regions screens' tracker: their view events go to [analytics], the app's analytics
 * destinations. One instance, made on first use after the application has started.
 */
class RegionsTracker private constructor(val analytics: List<ConsentMonitor>) {

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { RegionsTracker(RadioApplication.instance.analyticsTracker().destinations) }

        @JvmStatic
        fun getInstance(): RegionsTracker = instance
    }
}
