// Compile-time stand-ins for the network-diagnostics SDK's service-locator members that
// app/dispatch2/DispatchRunnable.kt's kind 22 (its initialisation) reads on DataCollector and
// SecurePreferences;
// the app never constructs app/dispatch2/DispatchRunnable.kt with these kinds (it builds kind 16
// only): nothing here runs.
package app.dispatch2

import android.content.Context
import app.diag.DataCollector
import storage.SecurePreferences
import java.util.concurrent.atomic.AtomicBoolean

fun DataCollector.context(): Context = unreachable()

fun DataCollector.deviceInfo(): DeviceInfo = unreachable()

val DataCollector.initialised: AtomicBoolean get() = unreachable()

fun DataCollector.settingsRepository(): SettingsRepository = unreachable()

fun DataCollector.preferences(): SecurePreferences = unreachable()

fun DataCollector.jobManager(): JobManager = unreachable()

fun SecurePreferences.putString(key: String, value: String?): Unit = unreachable()

/** Stand-in for the device information. */
class DeviceInfo private constructor() {
    fun deviceId(): String? = unreachable()
}

/** Stand-in for the settings repository and its [owner]. */
class SettingsRepository private constructor() {
    val owner: Any get() = unreachable()
}

/** Stand-in for the job manager. */
class JobManager private constructor() {
    fun start(forceRestart: Boolean): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("diagnostics SDK internal: not reachable from the app")
