package app.search2

import app.ads3.RadioApplication
import app.billing.upgrade.AppUnlockBilling

/** The application's billing module, which unlocks the full version. */
internal fun RadioApplication.f(): AppUnlockBilling = billingModule
