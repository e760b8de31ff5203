package app.hometabs

import app.ads3.RadioApplication
import app.billing.upgrade.AppUnlockBilling

/** The application's billing module. */
internal fun AppUnlockBilling.Companion.getInstance(): AppUnlockBilling = RadioApplication.instance.billingModule
