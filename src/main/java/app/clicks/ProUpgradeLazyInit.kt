package app.clicks

import app.ads3.RadioApplication
import app.billing.upgrade.AppUnlockBilling

/** Gives the application's billing module, which the upgrade dialog works with. */
internal class ProUpgradeLazyInit private constructor() : () -> AppUnlockBilling {
    override fun invoke(): AppUnlockBilling = RadioApplication.instance.billingModule

    companion object {
        @JvmField
        val INSTANCE = ProUpgradeLazyInit()
    }
}
