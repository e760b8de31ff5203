package scheduler

/**
 * The scheduler's state that its info job reports: for each task id, the phase locks it holds.
 * Reads and writes lock on [phaseLocks] itself.
 */
class SchedulerRepository {
    @JvmField
    val phaseLocks: MutableMap<Long, String> = HashMap()
}
