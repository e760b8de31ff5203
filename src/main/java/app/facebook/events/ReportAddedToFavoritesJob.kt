/*
 * Logs the added-to-favourites event at most once per preferences store. It returns early without
 * credentials or when the stored flag is set; otherwise it logs, then sets the flag. The check and
 * set are not atomic on their own, which is why FacebookEventLogger runs this job under its mutex.
 */
package app.facebook.events

class ReportAddedToFavoritesJob(private val eventLogger: FacebookEventLogger) {
    fun run() {
        if (!eventLogger.hasCredentials()) return

        val preferences = eventLogger.preferences

        if (preferences.value.getBoolean(
                PREF_REPORTED_ADDED_TO_FAVORITES,
                false
            )
        ) return

        eventLogger.appEventsLogger.value.logEvent(EVENT_ADDED_TO_FAVORITES)

        // The flag is written after logging, so if logEvent throws the flag stays unset and a
        // later run tries again.
        preferences.value.edit()
            .putBoolean(PREF_REPORTED_ADDED_TO_FAVORITES, true)
            .apply()
    }

    companion object {
        private const val EVENT_ADDED_TO_FAVORITES = "ADDED_TO_FAVORITES"
        private const val PREF_REPORTED_ADDED_TO_FAVORITES = "FACEBOOK_REPORTED_ADDED_TO_FAVORITES"
    }
}
