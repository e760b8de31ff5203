package app.diag

import android.content.SharedPreferences

/**
 * The diagnostics SDK's key-value store over [preferences]: a missing key reads as the default.
 */
class KeyValueRepository(@JvmField val preferences: SharedPreferences) {

    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}
