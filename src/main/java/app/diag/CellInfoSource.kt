package app.diag

import android.telephony.CellInfo
import android.telephony.TelephonyManager

/**
 * Where [TelephonyReader] gets the cells the device sees: the manager's cell list, empty when there
 * is no manager, no list, or no location access.
 */
open class CellInfoSource {
    open fun getCellInfo(telephonyManager: TelephonyManager?): List<CellInfo> =
        try {
            telephonyManager?.allCellInfo ?: emptyList()
        } catch (e: SecurityException) {
            emptyList()
        }
}
