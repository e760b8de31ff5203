package tasks

/**
 * A diagnostics task: its triggers, schedule and jobs, the services it runs with, its state and
 * its retry policy (made of [retryDelay], [retryMaxDelay] and [retryMode]).
 */
class Task(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val dataEndpoint: String,
    @JvmField val scheduleTriggers: List<Any>,
    @JvmField val interruptionTriggers: List<Any>,
    @JvmField val schedule: TaskSchedule,
    @JvmField val jobs: List<Any>,
    @JvmField val dateTimeRepository: Any?,
    @JvmField val jobResultsStore: Any?,
    @JvmField val deviceSdk: Any?,
    @JvmField val taskSchedulerApi: Any?,
    @JvmField val taskStatsStore: Any?,
    @JvmField val networkStateRepository: Any?,
    @JvmField val crashReporter: Any?,
    @JvmField val executionRecorder: Any?,
    @JvmField val state: TaskState,
    @JvmField val isNetworkIntensive: Boolean,
    @JvmField val useCrossTaskDelay: Boolean,
    @JvmField val isBackgroundTask: Boolean,
    @JvmField val executionReason: String,
    retryDelay: Long,
    retryMaxDelay: Long,
    retryMode: RetryModeLookup,
    @JvmField val runOnNetworkChange: Boolean,
    @JvmField val tags: List<String>,
    @JvmField val priority: Int,
    @JvmField val config: TaskConfig,
    @JvmField val groupName: String,
    @JvmField val taskCallbacks: Any?,
) {
    @JvmField
    val retryPolicy = RetryPolicy(retryDelay, retryMaxDelay, retryMode)

    /** The wait before a retry, its upper bound and how it grows. */
    class RetryPolicy(@JvmField val delay: Long, @JvmField val maxDelay: Long, @JvmField val mode: RetryModeLookup)
}
