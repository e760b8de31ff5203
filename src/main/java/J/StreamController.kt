package J

import android.app.NotificationManager
import android.content.Context

/**
 * Reaches the system's notifications for [context], so that the alarm's notice can be cleared.
 */
class StreamController(context: Context) {
    /** The system notification manager. */
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
