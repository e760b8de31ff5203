package app.location

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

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

    /** Stores the settings an answer gives, by [GeoSettings]' field names, as fetched now. */
    fun saveSettings(json: JSONObject) {
        val values = longArrayOf(System.currentTimeMillis(), json.optLong("maxAge"), json.optLong("fastInterval"),
            json.optLong("mediumInterval"), json.optLong("slowInterval"))
        getPreferences().edit().apply { SETTINGS_KEYS.forEachIndexed { i, key -> putLong(key, values[i]) } }.apply()
    }

    /** Keeps now as the last send of a location of [kind], which the send policy reads. */
    fun markSent(kind: G0.a_2) {
        getPreferences().edit().putLong("last-sent-key" + kind.c, System.currentTimeMillis()).apply()
    }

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
