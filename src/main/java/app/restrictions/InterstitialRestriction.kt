package app.restrictions

import android.content.Context
import android.content.SharedPreferences
import com.tordato.countryradios.R

/**
 * The interstitial restriction's start time, kept in memory once restored from the preferences.
 */
object InterstitialRestriction {
    /** 0 when no restriction was restored. */
    var restrictStartMs = 0L

    fun restore(context: Context, preferences: SharedPreferences) {
        restrictStartMs = preferences.getLong(context.getString(R.string.interstitial_restrict_start_after_local), 0L)
    }
}
