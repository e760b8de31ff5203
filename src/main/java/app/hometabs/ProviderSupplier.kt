/*
 * On each call, returns a shared service from c_2.j(): mode 0 gives analyticsManager, and any
 * other value gives billingModule.
 */
package app.hometabs

import com.google.common.util.concurrent.c_2
import kotlin.jvm.internal.Lambda

class ProviderSupplier(
    arity: Int,
    val mode: Int
) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        when(mode) {
            0 -> return c_2.j().analyticsManager
            else -> return c_2.j().billingModule
        }
    }

    companion object {
        @JvmField
        val FALLBACK_INSTANCE= ProviderSupplier(0, 1)
        @JvmField
        val CACHE_INSTANCE=ProviderSupplier(0, 0)
    }
}
