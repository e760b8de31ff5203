// Stand-in for In-App Messaging's test-device tracking (the SDK is not served here).
package app.dispatch6

/** Whether this device is a fresh install or a test device, kept in [flagStore] too. */
class DeviceFlagTracker(val flagStore: FlagStore) {
    var isTestDevice = false
    var isFreshInstall = true

    /** Fetches counted while the install is fresh. */
    var fetchCount = 0

    fun interface FlagStore {
        fun setBoolean(key: String, value: Boolean)
    }
}
