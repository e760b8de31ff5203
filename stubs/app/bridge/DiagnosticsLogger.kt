/*
 * Compile-time stand-in for the network-diagnostics SDK's logger registry, which
 * app.bridge.MultiHolder's type 16 (updateFeatures) adds its disk logger to. The app never
 * constructs type 16 (it builds MultiHolder only as types 12, 14 and 27), so this is not reached;
 * it throws.
 */
package app.bridge

import sdk.DiskLogger

object Logger {
    val listeners: MutableList<DiskLogger>
        get() = throw UnsupportedOperationException("diagnostics SDK internal: not reachable from the app")
}
