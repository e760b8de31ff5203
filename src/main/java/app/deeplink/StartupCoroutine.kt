/*
 * Runs one of three startup branches chosen by the lifecycle and cache flags, waiting for the
 * resumed state, the app unlock or a consent timeout check.
 */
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
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As ConsentCallback launches it; [completion] is not kept. */
    constructor(lifecycleAware: Boolean, activity: MainActivity, cacheOnly: Boolean, queue: ConsentManager, timeout: Long,
        source: RemoteConfig, completion: kotlin.coroutines.Continuation<*>?) : this(lifecycleAware, activity, cacheOnly, queue, timeout, source)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Without lifecycle awareness it waits until the activity is at least resumed and then
        // shows the tops menu dialog once.
        if (!lifecycleAware) {
            activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED, MainActivityAction(activity, 0))
        } else if (cacheOnly) {
            MainActivity.awaitAppUnlock(activity)
            queue.consentListeners.add(ClickHandler(0, queue, activity))
        } else if (withContext(Dispatchers.IO, ConsentTimeoutCheck(queue, timeout, source, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) == true) {
            MainActivity.awaitAppUnlock(activity)
        }
    }
}
