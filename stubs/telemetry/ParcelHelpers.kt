// Compile-time stand-ins for the network-diagnostics SDK's parcel helpers that app/holder/TaggedHolder.kt's NR-state cases
// (never called by the app) use. Nothing here runs.
package telemetry

import android.os.Parcel
import android.telephony.NetworkRegistrationInfo

object ParcelWriter {
    fun write(info: NetworkRegistrationInfo, parcel: Parcel) {
        throw UnsupportedOperationException("SDK internal: not reachable from the app")
    }
}

object ParcelSkipper {
    fun skip(parcel: Parcel) {
        throw UnsupportedOperationException("SDK internal: not reachable from the app")
    }
}
