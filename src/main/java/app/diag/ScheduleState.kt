package app.diag

/** Where a pipeline task's schedule stands: delays, repeats and the last runs. */
data class ScheduleState(
    val initialDelay: Long = 0L,
    val repeatPeriod: Long = 0L,
    val repeatCount: Int = 0,
    val lastSuccessfulExecutionTime: Long = 0L,
    val scheduleExecutionTime: Long = 0L,
    val currentExecutionCount: Int = 0
) {
    companion object {
        /** The schedule of a task that carries none. */
        @JvmField
        val DEFAULT = ScheduleState()
    }
}
