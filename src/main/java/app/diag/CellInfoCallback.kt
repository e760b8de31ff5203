package app.diag

import android.telephony.CellInfo
import android.telephony.TelephonyManager
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Puts the updated cell info into [result] and releases the waiting [latch]. */
class CellInfoCallback(
    private val result: Ref.ObjectRef<List<*>>,
    private val latch: CountDownLatch
) : TelephonyManager.CellInfoCallback() {
    override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
        result.element = cellInfo
        latch.countDown()
    }
}
