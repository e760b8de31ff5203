/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * The Facebook SDK's on-device event processing: its check is handed on to the served
 * OnDeviceProcessingManager, whose allowed implicit events are private.
 */
package ondevice

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager

/** The Facebook SDK's on-device event processing under the name the code uses. */
object OnDeviceEventProcessing {
    /** The implicit events that may be processed on the device. */
    @JvmStatic
    val allowedImplicitEvents: Set<String>
        get() = throw UnsupportedOperationException("Facebook SDK internal: not reachable from the app")

    /** Whether on-device processing is enabled. */
    @JvmStatic
    fun isEnabled(): Boolean = OnDeviceProcessingManager.isOnDeviceProcessingEnabled()
}
