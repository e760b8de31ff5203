/*
 * Coalesces rapid volume changes: each call cancels the pending save job and relaunches it with
 * the merged change.
 */
package app.volume

import billing.ServiceHelper
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VolumeFadeCoroutine(
    private val holder: ServiceHelper,
    private val endVolume: Float,
) {
    suspend fun run(scope: CoroutineScope) {
        (holder.payload as Job?)?.cancel("Callback invoked")
        // A pending change keeps its start date and start volume, so 0.5 then 0.8 before the save
        // runs gives a change from 0.5 to 0.8; with no pending change, both volumes are the new
        // end.
        val change = holder.holder as VolumeChange?
        val updated =
            change?.let { VolumeChange(startDate = it.startDate, startVolume = it.startVolume, endVolume = endVolume) }
                ?: VolumeChange(
                    startDate = Date(),
                    startVolume = endVolume,
                    endVolume = endVolume,
                )
        holder.holder = updated
        holder.payload =
            scope.launch {
                VolumeApplyCoroutine(holder, updated).run(this)
            }
    }
}
