package app.diag

/**
 * The task scheduler: whether it uses the job scheduler, its period, its task limit, and the hours
 * it is limited to (-1 for none).
 */
data class SchedulerConfig(
    val useJobScheduler: Boolean,
    val periodMillis: Long,
    val maxTasks: Int,
    val startHour: Int,
    val endHour: Int,
)
