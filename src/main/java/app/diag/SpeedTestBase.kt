package app.diag

/**
 * A speed test driven by timer calls: a [ScheduledCallTask] hands each scheduled run its task id.
 */
interface SpeedTestBase {
    fun onScheduledCall(taskId: Int)
}
