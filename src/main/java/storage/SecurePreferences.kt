package storage

import android.content.SharedPreferences

/** The network-diagnostics SDK's stored values, such as its encrypted secrets. */
class SecurePreferences(private val prefs: SharedPreferences) {
    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)
}
