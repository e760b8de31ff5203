package tasks

/** When a task runs: its first run, repeats, spacing and end, and how often it has run. */
class TaskSchedule(
    @JvmField val type: String,
    @JvmField val startTime: Long,
    @JvmField val initialDelay: Long,
    @JvmField val repeatPeriod: Long,
    @JvmField val repeatCount: Int,
    @JvmField val lastExecutionTime: Long,
    @JvmField val nextExecutionTime: Long,
    @JvmField val spacingDelay: Long,
    @JvmField val endTime: Long,
    @JvmField val executionCount: Int,
    @JvmField val isManual: Boolean,
    @JvmField val rescheduleOnFail: Boolean,
    @JvmField val isExact: Boolean,
)
