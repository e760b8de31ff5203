package app.diag

import android.app.Application
import device.DeviceSdk
import reporting.EventReporter
import java.io.Serializable

/**
 * Asks an adaptive video test's bandwidth meter to start its estimate over whenever the device's
 * network type changes (bandwidth meter mode 3). It travels to the player thread in a bundle.
 */
class NetworkTypeObserver private constructor() : Serializable {
    @Transient
    @JvmField
    var eventReporter: EventReporter? = null

    companion object {
        @JvmStatic
        fun create(context: Application, deviceSdk: DeviceSdk): NetworkTypeObserver = NetworkTypeObserver()
    }
}
