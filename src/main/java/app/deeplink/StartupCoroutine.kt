package app.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.tordato.countryradios.screens.main.MainActivity
import config.RemoteConfig
import app.consent.ConsentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Startup branch chosen by the start flags. */
internal class StartupCoroutine(
    private val lifecycleAware: Boolean,
    private val activity: MainActivity,
    private val cacheOnly: Boolean,
    private val queue: ConsentManager,
    private val timeout: Long,
    private val source: RemoteConfig
) {
    suspend fun run() {
        if (!lifecycleAware) {
            // Without lifecycle awareness, this waits until the activity is resumed before showing
            // the tops menu dialog.
            activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED, MainActivityAction(activity, 0))
        } else if (cacheOnly) {
            MainActivity.awaitAppUnlock(activity)
            queue.consentListeners.add(ClickHandler(0, queue, activity))
        } else if (withContext(Dispatchers.IO, ConsentTimeoutCheck(queue, timeout, source, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) == true) {
            MainActivity.awaitAppUnlock(activity)
        }
    }
}
