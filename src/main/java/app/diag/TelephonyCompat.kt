package app.diag

import android.telephony.TelephonyManager

/**
 * Telephony calls of newer platforms, kept apart from [TelephonyReader]'s version checks.
 */
object TelephonyCompat {
    /**
     * Whether the radio interface takes the allowed network types as a bitmask (Android S and up);
     * the platform throws IllegalStateException where the radio can't tell.
     */
    @JvmStatic
    fun readPhoneCapability(telephonyManager: TelephonyManager): Boolean? =
        telephonyManager.isRadioInterfaceCapabilitySupported(TelephonyManager.CAPABILITY_USES_ALLOWED_NETWORK_TYPES_BITMASK)
}
