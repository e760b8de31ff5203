package servicecontrol

import android.app.Service
import androidx.core.app.ServiceCompat

/**
 * Takes the service out of the foreground: [flags] 1 removes its notification, 2 detaches it
 * (ServiceCompat's STOP_FOREGROUND_REMOVE and STOP_FOREGROUND_DETACH).
 */
object ForegroundStopper {
    @JvmStatic
    fun stopForeground(service: Service, flags: Int) = ServiceCompat.stopForeground(service, flags)
}
