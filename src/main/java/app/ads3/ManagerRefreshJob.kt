/*
 * Suspend function object that runs the application's runBackgroundTask, ignoring the scope.
 */
package app.ads3

import kotlinx.coroutines.CoroutineScope

class ManagerRefreshJob(private val manager: RadioApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.runBackgroundTask()
    }
}
