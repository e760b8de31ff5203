package receivers

import android.content.BroadcastReceiver

/**
 * Receives the diagnostics service's property-changed broadcasts. [isRegistered] keeps it from
 * being registered twice.
 */
abstract class PropertyChangeReceiver : BroadcastReceiver() {
    @JvmField
    var isRegistered: Boolean = false
}
