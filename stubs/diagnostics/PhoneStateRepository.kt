/*
 * Compile-time stand-in for the network-diagnostics SDK's phone-state repository, with only what
 * app.bridge.MultiHolder's type 16 (updateFeatures) uses: its lock, listener lists and handler.
 * The app never constructs type 16 (it builds MultiHolder only as types 12, 14 and 27), and
 * nothing implements this. telephony.subscription.MultiPurposeHolder's variant 10 and its NR
 * checks read the last service state and display info; nothing constructs MultiPurposeHolder.
 */
package diagnostics

import android.os.Handler
import android.telephony.ServiceState
import android.telephony.TelephonyDisplayInfo

interface PhoneStateRepository {
    val lock: Any
    val cellLocationListeners: MutableList<Any>
    val serviceStateListeners: MutableList<Any>
    val handler: Handler
    val serviceState: ServiceState?
    val telephonyDisplayInfo: TelephonyDisplayInfo?
}
