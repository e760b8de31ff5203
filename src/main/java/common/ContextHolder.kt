package common

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** Holds the app's context; [preferences] are its default SharedPreferences, where the IAB consent values are kept. */
class ContextHolder(@JvmField val context: Context) {
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)
}
