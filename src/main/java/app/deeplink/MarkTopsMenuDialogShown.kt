package app.deeplink

import androidx.lifecycle.withResumed
import com.tordato.countryradios.screens.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Waits until [activity] is resumed, then shows the tops menu dialog there unless it was shown
 * before; showing it marks it shown. Started once consent is settled ([afterConsent] true) and
 * once a location permission is granted (false); both go the same way.
 */
class MarkTopsMenuDialogShown(
    val afterConsent: Boolean,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.withResumed { MainActivity.showTopsMenuDialogOnce(activity) }
    }
}
