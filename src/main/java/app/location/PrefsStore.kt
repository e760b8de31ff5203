package app.location

import android.content.Context
import android.content.SharedPreferences

/** The geo-truth service's own preferences: its last send times and its stored settings. */
class PrefsStore(private val context: Context) {

    /** The service's private preferences file. */
    fun getPreferences(): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored settings, or null when none are saved. */
    fun loadSettings(): GeoSettings? {
        val prefs = getPreferences()
        if (!prefs.contains(SETTINGS_KEYS[0])) {
            return null
        }
        return LocationSettings(*Array(SETTINGS_KEYS.size) { prefs.getLong(SETTINGS_KEYS[it], 0L) })
    }

    /** The settings saved last, as [loadSettings] reads them. */
    val cachedSettings: GeoSettings?
        get() = loadSettings()

    private companion object {
        const val PREFS_NAME = "gt-prefs"

        /** Keys of the stored settings, in the order of [GeoSettings]' fields. */
        val SETTINGS_KEYS = arrayOf(
            "settings-fetched-at",
            "settings-max-age",
            "settings-fast-interval",
            "settings-medium-interval",
            "settings-slow-interval",
        )
    }
}
