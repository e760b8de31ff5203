/*
 * Suspends the caller until coarse location permission is granted, polling every 100 ms, or until
 * the passed scope stops being active.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LocationPermissionWaiter(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returning does not prove the permission was granted, because an inactive scope also ends
        // the loop.
        while (
            scope.isActive &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            delay(100)
        }
    }
}
