package tracking

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * One analytics destination: the events and user properties of the app go to its [analytics].
 */
open class ConsentMonitor(@JvmField val analytics: FirebaseAnalytics)
