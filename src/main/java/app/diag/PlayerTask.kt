package app.diag

import java.util.concurrent.Executor

/**
 * What a video test does when the device's connection changes ([kind] 5): on [scheduler], it
 * records the change as an event.
 */
class PlayerTask(private val test: ExoPlayerWrapper, private val scheduler: Executor, private val kind: Int) {
    /** The connection changed from [from] to [to]. */
    fun onConnectionChanged(from: String?, to: String?) {
        scheduler.execute {
            test.addEvent("CONNECTION_CHANGED", listOf(EventParam("FROM", from), EventParam("TO", to)))
        }
    }
}
