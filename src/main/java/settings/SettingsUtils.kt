package settings

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Reads the app's settings, kept in the default shared preferences under keys that are string
 * resources.
 */
object SettingsUtils {
    /**
     * The text stored under the key named by keyRes, or defaultValue when none is stored.
     */
    @JvmStatic
    fun getStringSetting(context: Context, keyRes: Int, defaultValue: String): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(keyRes), defaultValue)
            ?: defaultValue
}
