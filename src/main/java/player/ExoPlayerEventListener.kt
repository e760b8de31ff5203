package player

import app.diag.BaseJob
import app.diag.VideoResult
import app.diag.VideoTestJob

/**
 * How a video test tells its [job] how it goes: its state, which the job reports if the test
 * leaves no result, and its result, which lets the job go on. A test that the job interrupts
 * leaves that to the job's own stop.
 */
class ExoPlayerEventListener(@JvmField val job: BaseJob) {
    fun onStateChanged(state: String) {
        (job as VideoTestJob).currentState = state
    }

    fun onTestFinished(result: VideoResult) {
        val videoJob = job as VideoTestJob
        videoJob.result = result
        if (result.finalState != "INTENTIONAL_INTERRUPT") {
            videoJob.completionLatch.countDown()
        }
    }
}
