/*
 * Suspend function object that runs the application's runBackgroundTask when invoked in a
 * coroutine.
 */
package app.ads3

import kotlinx.coroutines.CoroutineScope

class ManagerSyncJob(private val manager: RadioApplication) : suspend (CoroutineScope) -> Unit {
    /** As [LifecycleStartStopObserver] builds it; [completion] is not kept. */
    constructor(manager: RadioApplication, completion: kotlin.coroutines.Continuation<*>?) : this(manager)

    /**
     * The scope is not used; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.runBackgroundTask()
    }
}
