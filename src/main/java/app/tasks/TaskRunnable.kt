package app.tasks

import app.diag.Logger2

/**
 * A task handed to an executor, chosen by [kind]. Kind 13 is the network-event stabiliser's run of
 * [subject], a network event that [owner] submitted; a burst of one event cancels the pending
 * runs, so only the last one of the burst gets here.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val subject: Any?,
    @JvmField val owner: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            13 -> Logger2.info("NetworkEventStabiliser", "Event stabilised - $subject")
        }
    }
}
