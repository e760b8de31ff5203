// Stand-in that decodes nothing: the SDK start keeps the app's encoded API secret as it is.
package analytics

import android.app.Application
import app.diag.SdkHolder
import app.location.SdkInitializer

/**
 * The diagnostics SDK's start-up entry. The app's API secret stays as given: nothing here decodes
 * it, so the SDK only gets the application and is readied for its tasks; then, as the SDK does once
 * its service locator is set up, [SdkInitializer] mode 3 hands it its tasks when consent is given.
 */
object AnalyticsTracker {
    @JvmStatic
    fun logEvent(application: Application, apiSecret: String) {
        val locator = SdkHolder.instance
        if (locator.application == null) {
            locator.application = application
        }
        locator.prepare()
        SdkInitializer(application, 3).invoke()
    }
}
