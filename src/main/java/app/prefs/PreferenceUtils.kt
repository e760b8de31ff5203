package app.prefs

import android.content.Context
import app.screens.menu.getStringPreference
import app.screens.menu.putStringPreference

/** The app's string preferences, each keyed by the string resource [keyId] names. */
object PreferenceUtils {
    @JvmStatic
    fun getStringPreference(context: Context, keyId: Int, defaultValue: String?): String? =
        context.getStringPreference(keyId, defaultValue)

    @JvmStatic
    fun putStringPreference(context: Context, keyId: Int, value: String?) =
        context.putStringPreference(keyId, value)
}
