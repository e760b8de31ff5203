package splashflow

import android.Manifest
import android.app.Activity
import android.content.SharedPreferences
import androidx.core.app.ActivityCompat

/**
 * Asks for the notification permission (API 33 and up) from the splash screen.
 */
class NotificationPermissionRequest(
    private val activity: Activity,
    preferences: SharedPreferences,
) {
    fun run() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
    }

    private companion object {
        const val REQUEST_CODE = 1
    }
}
