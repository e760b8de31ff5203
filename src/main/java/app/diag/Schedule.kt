package app.diag

/**
 * The schedule of a measurement task of the network-diagnostics SDK, of the given [type]: its
 * delays, repeats and spacing, its last runs, and whether it runs only by hand or needs consent.
 */
class Schedule(
    @JvmField val type: ScheduleType,
    @JvmField val initialDelay: Long = 0L,
    @JvmField val repeatPeriod: Long = 0L,
    @JvmField val repeatCount: Int = 0,
    @JvmField val lastSuccessfulExecutionTime: Long = 0L,
    @JvmField val scheduleExecutionTime: Long = 0L,
    @JvmField val spacingDelay: Long = 0L,
    @JvmField val currentExecutionCount: Int = 0,
    @JvmField val manualExecution: Boolean = false,
    @JvmField val consentRequired: Boolean = false,
) {
    /** When the task's next run is due: its [scheduleExecutionTime]. */
    val executionTime: Long
        get() = scheduleExecutionTime
}
