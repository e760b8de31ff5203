package app.session

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Gates the entire consent-driven init step by a remote config boolean ("ENABLE_MYTRAFFIC").
 */
class MyTrafficEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val report = FirebaseRemoteConfig.getInstance().getValue("ENABLE_MYTRAFFIC")
        val status = report.source
        // Statuses 1 and 2 use the stored boolean; any other status counts as disabled.
        val isEnabled = status == 1 || status == 2
        return if (isEnabled) report.asBoolean() else false
    }
}
