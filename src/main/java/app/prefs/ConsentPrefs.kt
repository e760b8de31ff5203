package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default preferences, where the settings and the consent answers are kept.
 */
object ConsentPrefs {

    @JvmStatic
    fun getPreferencesName(context: Context): String = PreferenceNames.defaultName(context)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE)
}
