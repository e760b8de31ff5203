// Compile-time stand-in for Firebase's analytics connector (not served here) that
// billing/RadioRepository.kt's Crashlytics breadcrumb case (never constructed by the app) logs to.
package connector

import android.os.Bundle

interface EventConnector {
    fun logEvent(origin: String, name: String, params: Bundle)
}
