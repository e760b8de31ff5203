// Stand-in for Firebase Crashlytics' analytics breadcrumb source (Crashlytics is not served here).
package app.breadcrumbs

import android.os.Bundle
import app.cast.AnalyticsBridge

/** Takes analytics events as crash-report breadcrumbs once a receiver is registered. */
interface EventListener {
    fun setAnalyticsReceiver(analyticsBridge: AnalyticsBridge?)

    fun logBreadcrumb(bundle: Bundle, name: String?)
}
