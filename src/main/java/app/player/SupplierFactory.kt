/*
 * Zero-argument suppliers selected by kind. Kind 0 returns billingModule from c_2.getInstance(),
 * kind 1 returns its analyticsManager, and any other kind returns a new Clock. The companion keeps
 * one shared instance for each kind.
 */
package app.player

import app.content.Clock
import app.ads3.RadioApplication
import com.google.common.util.concurrent.c_2

class SupplierFactory(
    private val kind: Int
) : () -> Any {
    companion object {
        val defaultSupplier = SupplierFactory(0)
        val alternateSupplier = SupplierFactory(1)
        val fallbackSupplier = SupplierFactory(2)
    }

    override fun invoke(): Any = when (kind) {
        0 -> {
            val app = RadioApplication.instance
            c_2.getInstance().billingModule
        }
        1 -> {
            val app = RadioApplication.instance
            c_2.getInstance().analyticsManager
        }
        else -> Clock()
    }
}
