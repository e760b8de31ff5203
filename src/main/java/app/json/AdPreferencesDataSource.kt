package app.json

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.prefs.ConsentPrefs
import com.tordato.countryradios.R

/**
 * The stored ad state (click counts, last ad times) in the app's default preferences, and the
 * resources that hold their keys.
 */
class AdPreferencesDataSource(context: Context) {

    val resources: Resources = context.resources

    val preferences: SharedPreferences? = ConsentPrefs.getPreferences(context)

    /** The same file as [preferences]. */
    val sharedPreferences: SharedPreferences? get() = preferences

    /** When the last interstitial was dismissed, in epoch milliseconds; -1 when none was yet. */
    fun lastInterstitialTime(): Long =
        preferences?.getLong(resources.getString(R.string.preference_last_interstitial_dismiss_timestamp_key), -1L) ?: -1L

    /** The same as [lastInterstitialTime]. */
    fun lastAdShownTime(): Long = lastInterstitialTime()

    /** The same as [lastInterstitialTime]. */
    fun getLastAdTimestamp(): Long = lastInterstitialTime()

    companion object {
        /** Whether ad debugging is on; off unless set. */
        @JvmStatic
        var debug = false
    }
}
