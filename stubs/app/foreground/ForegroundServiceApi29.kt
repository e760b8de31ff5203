// Compile-time stand-in for WorkManager's API 29 helper of its foreground service, which
// app/foreground/ForegroundStartTask.java's kind 0 (a copy of WorkManager's foreground start
// runnable, which the app never constructs) calls: nothing here runs.
package app.foreground

import android.app.Notification
import android.app.Service

/** Stand-in for the API 29 foreground start. */
object ForegroundServiceApi29 {
    @JvmStatic
    fun startForeground(service: Service, id: Int, notification: Notification, foregroundServiceType: Int): Unit =
        throw UnsupportedOperationException("WorkManager internal: not reachable from the app")
}
