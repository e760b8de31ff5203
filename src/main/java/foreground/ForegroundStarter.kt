package foreground

import android.app.Notification
import android.app.Service
import android.os.Build

/** Puts the media service in the foreground with its notification (id 34) and service type. */
object ForegroundStarter {
    @JvmStatic
    fun startForeground(service: Service, notification: Notification, serviceType: Int) {
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(34, notification, serviceType)
        } else {
            service.startForeground(34, notification)
        }
    }
}
