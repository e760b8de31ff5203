package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.ConsentMonitor

/**
 * One analytics backend that the app's tracker reports to: Firebase Analytics, which is also the
 * [ConsentMonitor.analytics] that AppHelpers logs events and user properties to.
 */
class AnalyticsDestination(context: Context) : ConsentMonitor(FirebaseAnalytics.getInstance(context)) {
    val firebaseAnalytics: FirebaseAnalytics = analytics
}
