/*
 * Loads a station by id from the repository and passes it to the controller's playNow with the
 * given callback and the autoPlay and resume flags.
 */
package app.playback

import app.callbacks.StationCallback
import app.util3.ExecutorHolder
import kotlinx.coroutines.CoroutineScope

class StationRequest(
        private val controller: RadioPresenter,
        private val repository: ExecutorHolder,
        private val stationId: Long?,
        private val callback: StationCallback,
        private val autoPlay: Boolean,
        private val resume: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null stationId or a null lookup result throws, so playNow is never called without a
        // station.
        val radio = repository.getStationFromId(stationId!!)
        checkNotNull(radio)
        controller.playNow(radio, callback, autoPlay, resume)
    }
}
