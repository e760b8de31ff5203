package app.diag

import android.telephony.TelephonyManager

/**
 * The telephony reason and capability codes that [TelephonyReader] asks the platform about.
 */
object DataReasonCodes {
    /** The reasons for which mobile data can be disabled. */
    @JvmField
    val dataEnabledReasons = intArrayOf(
        TelephonyManager.DATA_ENABLED_REASON_USER,
        TelephonyManager.DATA_ENABLED_REASON_POLICY,
        TelephonyManager.DATA_ENABLED_REASON_CARRIER,
        TelephonyManager.DATA_ENABLED_REASON_THERMAL
    )

    /** The premium capabilities a carrier can offer for purchase. */
    @JvmField
    val premiumCapabilities = intArrayOf(TelephonyManager.PREMIUM_CAPABILITY_PRIORITIZE_LATENCY)
}
