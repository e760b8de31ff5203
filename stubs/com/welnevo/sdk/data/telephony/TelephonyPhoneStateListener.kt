// Compile-time stand-in for the network-diagnostics SDK's internal phone-state listener, whose
// handlers (cell infos `g`, cell location `b`, display info, service state `c`, signal strength
// `d`) app/callbacks/SearchResultsAction.kt's types 23 to 27 call. The app never constructs
// SearchResultsAction with those types: nothing here runs.
package com.welnevo.sdk.data.telephony

import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo

/** Stand-in; see the top of this file. */
@Suppress("UNUSED_PARAMETER")
class TelephonyPhoneStateListener {
    fun g(cellInfos: List<CellInfo>): Unit = unreachable()
    fun b(location: CellLocation): Unit = unreachable()
    fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo): Unit = unreachable()
    fun c(serviceState: ServiceState): Unit = unreachable()
    fun d(signalStrength: SignalStrength): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("diagnostics SDK internal: not reachable from the app")
