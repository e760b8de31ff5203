package Q4

import android.content.Context
import app.analytics2.AnalyticsTracker
import app.prefs.ConsentPrefs
import app.settings.actions.AlarmTimePropertyAction
import com.tordato.countryradios.R
import kotlinx.coroutines.CoroutineScope

/**
 * Records the alarm's stored time and on/off state as a user property of the analytics
 * destinations, after the alarm settings changed.
 */
class AlarmSettingsAction(
    private val context: Context,
    private val tracker: AnalyticsTracker,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = ConsentPrefs.getPreferences(context)
        // "08:00" when no time is stored, as the alarm preference shows it.
        val time = preferences.getString(context.getString(R.string.pref_key_alarm_time), "08:00") ?: return
        val enabled = preferences.getBoolean(context.getString(R.string.pref_key_alarm_enabled), false)
        AlarmTimePropertyAction(time, tracker, enabled)()
    }
}
