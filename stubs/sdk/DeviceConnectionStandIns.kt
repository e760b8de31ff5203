/*
 * Compile-time stand-ins for the network-diagnostics SDK's device-connection graph (its
 * repository with connectivity monitor and telephony, disk logger, configuration switches and
 * phone-state repo task), which app.bridge.MultiHolder's type 16 (updateFeatures) drives. The app
 * never constructs type 16 (it builds MultiHolder only as types 12, 14 and 27), and nothing
 * implements these; the task throws.
 */
package sdk

import diagnostics.PhoneStateRepository

interface DeviceConnectionRepository {
    val connectivityMonitor: ConnectivityMonitor
    val telephonyFactory: TelephonyFactory
    var telephony: Telephony?

    fun release()

    fun refresh()

    interface ConnectivityMonitor {
        fun addNetworkListener(listener: DeviceConnectionRepository)

        fun addCallbackListener(listener: DeviceConnectionRepository)
    }

    interface TelephonyFactory {
        fun create(): Telephony
    }

    interface Telephony {
        val phoneStateRepo: PhoneStateRepository?
    }
}

interface DiskLogger

interface SdkConfig {
    val settings: Settings

    interface Settings {
        val core: Core
        val diskLogging: DiskLogging
    }

    interface Core {
        val collectDeviceConnection: Boolean
    }

    interface DiskLogging {
        val enabled: Boolean
    }
}

/** The task that updateFeatures posts to each phone-state repo's handler. */
class RepoTask(repo: PhoneStateRepository, kind: Int) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("diagnostics SDK internal: not reachable from the app")
    }
}
