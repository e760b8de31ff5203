package app.diag

import android.telephony.TelephonyManager

/** Asks the telephony manager for fresh cell info and gives it back, empty when it can't. */
interface Logger2Holder {
    fun updateCellInfo(manager: TelephonyManager?): List<*>
}
