package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.tordato.countryradios.R

/**
 * The app usage tracker: the session count stored in the version preference of [application], and
 * the first-session first-click flag. [kind] tells the constructor variants apart; both only store
 * the application. Its callers use the short names too ([a], [b], [c], [version]).
 */
class AppPrefs(@JvmField val application: Application, val kind: Int) {

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(application)

    /** [application], as its callers name it. */
    val a: Application get() = application
    val ctx: Context get() = application
    val context: Context get() = application

    /**
     * 0 when no count was stored yet, so a first session reads at most 1.
     */
    fun getStoredVersion(): Int = preferences.getInt(application.getString(R.string.pref_key_version), 0)

    fun b(): Int = getStoredVersion()
    fun sessionCount(): Int = getStoredVersion()
    fun getSessionCount(): Int = getStoredVersion()
    val version: Int get() = getStoredVersion()

    /** True once the first click of the first session was recorded. */
    val isPrefEnabled: Boolean get() = preferences.getBoolean(FIRST_CLICK_KEY, false)

    fun c(): Boolean = isPrefEnabled
    fun isFirstClickDone(): Boolean = isPrefEnabled

    /** Records the first click of the first session. */
    fun resetPreferences() {
        preferences.edit().putBoolean(FIRST_CLICK_KEY, true).apply()
    }

    fun a() = resetPreferences()
    fun setFirstClickDone() = resetPreferences()

    private companion object {
        const val FIRST_CLICK_KEY = "pref_first_session_first_click"
    }
}
