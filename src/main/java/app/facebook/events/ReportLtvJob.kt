/*
 * Logs a one-time event when a single paid value reaches the threshold, and remembers in
 * preferences that it was sent. Values are not summed here; each run judges only its own
 * valueMicros.
 */
package app.facebook.events

class ReportLtvJob(
    private val eventLogger: FacebookEventLogger,
    private val valueMicros: Long
) {
    fun run() {
        if (!eventLogger.hasCredentials()) return

        val preferences = eventLogger.preferences
        if (preferences.value.getBoolean(
                PREF_REPORTED_LTV_10_CENTS,
                false
            )
        ) return

        // 100000 micros is 0.1 of a currency unit: 150000 logs, while 99999 stores nothing and
        // leaves a later, larger value free to trigger it; the currency itself is not checked.
        if (valueMicros >= 100000) {
            eventLogger.appEventsLogger.value.logEvent(EVENT_LTV_REACHED_10_CENTS_USD)
            preferences.value.edit()
                .putBoolean(PREF_REPORTED_LTV_10_CENTS, true)
                .apply()
        }
    }

    companion object {
        private const val EVENT_LTV_REACHED_10_CENTS_USD = "LTV_REACHED_10_CENTS_USD"
        private const val PREF_REPORTED_LTV_10_CENTS = "FACEBOOK_REPORTED_LTV_10_CENTS"
    }
}
