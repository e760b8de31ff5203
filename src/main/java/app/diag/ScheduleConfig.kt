package app.diag

/**
 * Where a pipeline task's schedule stands: its type, delays, repeats and spacing, the last runs,
 * and whether it runs only by hand or needs consent.
 */
data class ScheduleConfig(
    val scheduleTypeValue: String? = null,
    val initialDelay: Long = 0L,
    val repeatPeriod: Long = 0L,
    val repeatCount: Int = 0,
    val lastSuccessfulExecutionTime: Long = 0L,
    val scheduleExecutionTime: Long = 0L,
    val spacingDelay: Long = 0L,
    val currentExecutionCount: Int = 0,
    val manualExecution: Boolean = false,
    val consentRequired: Boolean = false,
) {
    companion object {
        /** The schedule of a task that carries none. */
        @JvmField
        val DEFAULT = ScheduleConfig()
    }
}
