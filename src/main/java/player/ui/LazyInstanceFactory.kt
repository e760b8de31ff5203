/*
 * Supplies an object each time it is invoked, chosen by kind: kind 0 returns the billingModule of
 * c_2's instance, and any other kind returns a new AdPolicy; the companion fields are preset
 * factories for each kind.
 */
package player.ui

import app.ads3.RadioApplication
import app.content.AdPolicy
import kotlin.jvm.internal.Lambda

class LazyInstanceFactory(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                RadioApplication.instance
                com.google.common.util.concurrent.c_2.getInstance().billingModule
            }
            else -> AdPolicy()
        }
    }

    companion object {
        @JvmField
        val appUnlockBilling: LazyInstanceFactory = LazyInstanceFactory(0, 0)

        @JvmField
        val adPolicy: LazyInstanceFactory = LazyInstanceFactory(0, 1)
    }
}
