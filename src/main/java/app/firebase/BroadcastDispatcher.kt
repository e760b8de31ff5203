package app.firebase

import android.content.Context
import android.content.Intent

/**
 * Hands messaging events to the app's messaging service: the one declared for
 * "com.google.firebase.MESSAGING_EVENT".
 */
class BroadcastDispatcher(private val context: Context) {

    /** Starts the messaging service with [intent]; without such a service nothing happens. */
    fun dispatch(intent: Intent) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        val service = context.packageManager.resolveService(event, 0)?.serviceInfo ?: return
        context.startService(Intent(intent).setClassName(service.packageName, service.name))
    }
}
