package app.nativead

import io.reactivex.functions.Cancellable
import kotlinx.coroutines.Job

/**
 * The ad-quality check of a loaded native ad, running in [job] for [owner]: cancelled when the
 * ad's subscriber goes away.
 */
class DeferredAd(val job: Job, val owner: Any?) : Cancellable {
    override fun cancel() {
        job.cancel()
    }
}
