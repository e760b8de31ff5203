/*
 * Persists a finished volume change as an AppVolumeChangeEvent and clears the pending change from
 * the shared holder.
 */
package app.volume

import billing.ServiceHelper
import crash.ErrorReporter
import app.db.entity.AppVolumeChangeEvent
import app.playlist.util.TimeFormatter
import com.google.common.util.concurrent.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class VolumeApplyCoroutine(
    private val volumeHolder: ServiceHelper,
    private val change: VolumeChange,
) {
    suspend fun run(scope: CoroutineScope) {
        // A cancelled job stops here, before clearing the holder, so a superseded fade leaves the
        // newer change intact.
        scope.ensureActive()
        volumeHolder.holder = null
        try {
            val daoSession =
                c_2.getInstance().databaseHelper
            val ev = AppVolumeChangeEvent().apply {
                this.sessionId = TimeFormatter.format(change.startDate)
                this.volumeFrom = change.startVolume
                this.volumeTo = change.endVolume
            }
            daoSession.appVolumeChangeEventDao.insert(ev)
        } catch (error: Throwable) {
            ErrorReporter.getInstance().report(error)
        }
    }
}
