// Stand-in for Firebase Crashlytics' breadcrumb log write (Crashlytics is not served here): the breadcrumb goes to the Android log.
package app.cast

import android.util.Log

/**
 * Writes [breadcrumb], logged [timestamp] ms after the reporter started, for [controller].
 */
class BreadcrumbEvent(
    private val controller: CrashReportingController,
    private val timestamp: Long,
    private val breadcrumb: String,
) : Runnable {
    override fun run() {
        Log.d("FirebaseCrashlytics", "+$timestamp ms $breadcrumb")
    }
}
