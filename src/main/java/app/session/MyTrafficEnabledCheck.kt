package app.session

import config.ConfigManager

/**
 * Gates the entire consent-driven init step by a remote config boolean ("ENABLE_MYTRAFFIC").
 */
class MyTrafficEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val report = ConfigManager.getInstance().valueStore.getValue("ENABLE_MYTRAFFIC")
        val status = report.status
        // Statuses 1 and 2 use the stored boolean; any other status counts as disabled.
        val isEnabled = status == 1 || status == 2
        return if (isEnabled) report.asBoolean() else false
    }
}
