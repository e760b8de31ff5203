package app.diag

/**
 * Holds the device's latest location; until a fix arrives it is the "no fix" event.
 */
class LocationHolder {
    @JvmField
    var liveDataLocation: DeviceLocationEvent = DeviceLocationEvent()
}
