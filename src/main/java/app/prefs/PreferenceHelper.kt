package app.prefs

import android.content.Context
import app.screens.menu.putLongPreference

/** The app's long preferences, each keyed by the string resource [keyId] names. */
object PreferenceHelper {
    @JvmStatic
    fun putLong(context: Context, keyId: Int, value: Long) = context.putLongPreference(keyId, value)
}
