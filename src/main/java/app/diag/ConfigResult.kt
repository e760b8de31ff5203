package app.diag

import android.content.SharedPreferences

/**
 * A config result by [type]: 1 an update-config job's result (its name, task id and start time),
 * 2 a parsed config ([ConfigSuccess]) and 3 a config that could not be parsed ([ConfigFailure]).
 */
open class ConfigResult(
    @JvmField val type: Int,
    @JvmField val name: String = "",
    @JvmField val taskId: Long = -1L,
    @JvmField val time: Long = 0L,
) {
    companion object {
        /** These calls carry no message (their arguments were left out), so nothing is logged. */
        @JvmStatic
        fun trace() {}

        /** Stores [value] under [key]. */
        @JvmStatic
        fun savePreference(preferences: SharedPreferences, key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }
    }
}
