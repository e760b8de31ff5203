/*
 * Runs APISyncService's stop sequence for the service, passing the caller's coroutine scope along.
 */
package app.sync

import com.garlano.ituner.data.APISyncService
import kotlinx.coroutines.CoroutineScope

internal suspend fun syncAll(service: APISyncService, commandScope: CoroutineScope) {

        APISyncService.`runStopSequence`(service, commandScope)
    }
