package app.tcf

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Reads the IAB TCF values that the consent platform stores in the app's default preferences
 * ([c]).
 */
class GoogleConsentManager(context: Context) {
    @JvmField
    val c: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The string stored under [key]; [default] when there is none or it has another type. */
    fun w(key: String, default: String): String = try {
        c.getString(key, default) ?: default
    } catch (e: ClassCastException) {
        default
    }
}
