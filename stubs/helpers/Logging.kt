// Stand-in for In-App Messaging's log helper (the SDK is not served here).
package helpers

import android.util.Log

object Logging {
    @JvmStatic
    fun logInfo(message: String) {
        Log.i("FIAM.Headless", message)
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("FIAM.Headless", message)
    }
}
