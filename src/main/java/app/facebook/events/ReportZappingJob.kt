/*
 * Counts zapping calls in preferences and logs one event once the count reaches four. After that,
 * the stored done flag makes each later run return before it touches the counter, so the counter
 * stays at four.
 */
package app.facebook.events

class ReportZappingJob(private val eventLogger: FacebookEventLogger) {
    fun run() {
        if (!eventLogger.hasCredentials()) return

        val preferences = eventLogger.preferences
        if (preferences.value.getBoolean(
                PREF_REPORTED_FOUR_ZAPPINGS,
                false
            )
        ) return

        // A missing counter reads as 0, so the first call stores 1; a stored 3 becomes 4 and takes
        // the logging branch.
        val newCount = preferences.value.getInt(PREF_ZAPPING_COUNTER, 0) + 1

        if (newCount >= 4) {
            eventLogger.appEventsLogger.value.logEvent(EVENT_USER_ZAPPED_4_RADIOS)

            // The counter and the flag go in one edit, so both are saved together.
            preferences.value.edit()
                .putInt(PREF_ZAPPING_COUNTER, newCount)
                .putBoolean(PREF_REPORTED_FOUR_ZAPPINGS, true)
                .apply()
        } else {
            preferences.value.edit()
                .putInt(PREF_ZAPPING_COUNTER, newCount)
                .apply()
        }
    }

    companion object {
        private const val EVENT_USER_ZAPPED_4_RADIOS = "USER_ZAPPED_4_RADIOS"
        private const val PREF_ZAPPING_COUNTER = "FACEBOOK_ZAPPING_COUNTER"
        private const val PREF_REPORTED_FOUR_ZAPPINGS = "FACEBOOK_REPORTED_FOUR_ZAPPINGS"
    }
}
