package rater

import android.app.Activity
import android.content.Intent
import app.prefs.ConsentPrefs
import app.rater2.RaterConfigLoader
import com.google.common.util.concurrent.c_2
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.rater.RaterActivity
import kotlinx.coroutines.CoroutineScope

/**
 * After a station started: counts the station change and opens the app rater when the remote
 * config enables it, the user has not answered it, the session is at least the configured one and
 * the changes since it last opened reach the configured count. True when the rater was opened.
 */
class RaterCheck(private val activity: Activity) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val config = RaterConfigLoader()
        val preferences = ConsentPrefs.getPreferences(activity)
        if (!config.enabled || preferences.getBoolean(activity.getString(R.string.pref_key_rated), false)) {
            return false
        }
        val zappings = preferences.getInt(ZAPPINGS_KEY, 0) + 1
        preferences.edit().putInt(ZAPPINGS_KEY, zappings).apply()
        if (c_2.j().e().b() < config.fromSessions || zappings < config.fromZappings) {
            return false
        }
        // The count starts again, so an unanswered rater comes back only after as many changes.
        preferences.edit().putInt(ZAPPINGS_KEY, 0).apply()
        activity.startActivity(Intent(activity, RaterActivity::class.java))
        return true
    }

    private companion object {
        const val ZAPPINGS_KEY = "pref_rater_zapping_count"
    }
}
