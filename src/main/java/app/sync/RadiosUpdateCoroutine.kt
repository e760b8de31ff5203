/*
 * Logs a radio update at debug level, then passes the service to APISyncService.fetchUpdates.
 */
package app.sync

import com.garlano.ituner.data.APISyncService
import timber.log.Timber

private suspend fun updateRadios(service: APISyncService) {

        Timber.d("updating radios")

        APISyncService.`fetchUpdates`(service)
    }
