package app.diag

import android.telephony.TelephonyManager
import billing.ServiceHelper
import platform.FeatureFlags

/**
 * What a test result is read with: the telephony [manager], the platform gates, the permission
 * helpers, the host app's info and the handler of uncaught exceptions.
 */
class TestResultHolder(
    @JvmField val manager: TelephonyManager?,
    @JvmField val featureFlags: FeatureFlags?,
    @JvmField val permissions: ServiceHelper?,
    @JvmField val appInfo: AppInfo?,
    @JvmField val secondaryPermissions: ServiceHelper?,
    @JvmField val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
)
