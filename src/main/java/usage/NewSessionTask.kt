package usage

import app.prefs.AppPrefs
import app.screens.menu.putIntPreference
import app.screens.menu.putLongPreference
import com.tordato.countryradios.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A new session began at [now] (in seconds): the usage tracker's session count goes up by one and
 * the time is kept as the last time the app was in the foreground.
 */
class NewSessionTask(
    private val usageTracker: AppPrefs,
    private val now: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = usageTracker.context
        context.putIntPreference(R.string.pref_key_version, usageTracker.getStoredVersion() + 1)
        context.putLongPreference(R.string.pref_key_last_foreground, now)
    }
}
