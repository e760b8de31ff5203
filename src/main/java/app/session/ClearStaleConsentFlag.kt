package app.session

import alarms.IoUtils
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.R
import app.prefs.ConsentPrefs

internal class ClearStaleConsentFlag(
    private val application: CountryRadiosApplication,
    private val appContext: CountryRadiosApplication
) {
    fun run() {
        val prefs = ConsentPrefs.getPreferences(application)
        val key = appContext.getString(R.string.pref_other_consent_accepted)
        // Clears the flag only when it is set but the permission is missing; an unset flag is
        // never written.
        if (prefs.getBoolean(key, false) && !IoUtils.hasPermission(application)) {
            prefs.edit().putBoolean(key, false).apply()
        }
    }
}
