package app.ui.tabs

import app.ads3.RadioApplication
import app.analytics2.AnalyticsTracker
import app.billing.upgrade.AppUnlockBilling

/** The application's analytics tracker, as the home screen looks it up. */
internal val RadioApplication.preferences: AnalyticsTracker get() = analyticsManager

/** The application's billing module, as the home screen looks it up. */
internal val RadioApplication.legacyPreferences: AppUnlockBilling get() = billingModule
