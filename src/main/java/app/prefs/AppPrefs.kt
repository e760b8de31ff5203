package app.prefs

import android.app.Application
import androidx.preference.PreferenceManager
import com.tordato.countryradios.R

/**
 * The app usage tracker: reads the stored version preference of [application]. [kind] tells the
 * constructor variants apart; both only store the application.
 */
class AppPrefs(val application: Application, val kind: Int) {

    /**
     * 0 when no version was stored yet, so a first session reads at most 1.
     */
    fun getStoredVersion(): Int =
        PreferenceManager.getDefaultSharedPreferences(application)
            .getInt(application.getString(R.string.pref_key_version), 0)
}
