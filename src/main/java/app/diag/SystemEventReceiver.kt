package app.diag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Hears the screen going on and off while a video test runs and hands it to its [callback].
 */
class SystemEventReceiver : BroadcastReceiver() {
    @JvmField
    var callback: ScreenChangeCallback? = null

    private var registered = false

    fun register(context: Context) {
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        context.registerReceiver(this, filter)
        registered = true
    }

    fun unregister(context: Context) {
        if (registered) {
            registered = false
            context.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        callback?.onReceive(intent)
    }

    /** Makes a video test's receiver of system events for its settings. */
    class Factory {
        fun create(settings: ReceiverType): SystemEventReceiver = SystemEventReceiver()
    }
}
