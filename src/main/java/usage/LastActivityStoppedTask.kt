package usage

import app.prefs.AppPrefs
import app.screens.menu.putLongPreference
import com.tordato.countryradios.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Keeps [now] (in seconds), when the app left the foreground, as its last time there. */
class LastActivityStoppedTask(
    private val usageTracker: AppPrefs,
    private val now: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        usageTracker.context.putLongPreference(R.string.pref_key_last_foreground, now)
    }
}
