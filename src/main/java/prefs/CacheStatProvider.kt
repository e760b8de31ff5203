/*
 * A no-argument function that reads a field from the object c_2.j() returns on each call. Mode 0
 * gives analyticsManager; any other mode gives billingModule.
 */
package prefs

import kotlin.jvm.internal.Lambda

class CacheStatProvider(arity: Int, val mode: Int): Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                com.google.common.util.concurrent.c_2.j().analyticsManager
            }
            else -> {
                com.google.common.util.concurrent.c_2.j().billingModule
            }
        }
    }

    /**
     * Shared instances: COUNT uses mode 0 and SIZE uses mode 1.
     */
    companion object  {
        @JvmField
        val COUNT: CacheStatProvider =
            CacheStatProvider(
                0,
                0
            )
        @JvmField
        val SIZE: CacheStatProvider =
            CacheStatProvider(
                0,
                1
            )
    }
}
