package cache

import android.content.Context
import android.content.SharedPreferences
import com.tordato.countryradios.R

/** The stored state of a cache: its keys are string resources, its values are in [prefs]. */
class CacheConfig(private val context: Context, private val prefs: SharedPreferences) {
    /** The text of the string resource [id]. */
    fun getStringRes(id: Int): String = context.getString(id)

    /** The version of the cached data, 0 when nothing is cached. */
    fun getStoredVersion(): Int = prefs.getInt(getStringRes(R.string.key_cached_version), 0)
}
