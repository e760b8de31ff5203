package notification

import android.app.Notification
import android.app.Service

/** The foreground start without a service type, when the typed start failed (notification id 34). */
object ForegroundFallback {
    @JvmStatic
    fun start(service: Service, notification: Notification) = service.startForeground(34, notification)
}
