package tracking

import android.content.Context
import android.os.Build
import app.diag.SdkHolder

/** The diagnostics SDK's data-collection state, as its consent tasks leave it. */
object AnalyticsTracker {
    /** The SDK runs from Android 8 (API 26) on, where its jobs can carry their extras. */
    @JvmStatic
    val isApiSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Whether the last consent task given to the SDK turned collection on. */
    @JvmStatic
    fun isCollecting(context: Context): Boolean {
        val locator = SdkHolder.instance
        if (locator.application == null) {
            locator.application = context.applicationContext as android.app.Application
        }
        return locator.preferences().getBoolean("CONSENT_GIVEN", false)
    }
}
