package diagnostics

/**
 * A cross-task delay: the tasks of [group] (all tasks when blank) wait [delayInMillis] after the
 * last run of one of them, and the triggers of [triggerTypes] must hold.
 */
data class CrossTaskDelayGroup(
    val group: String,
    val delayInMillis: Long,
    val triggerTypes: List<String>,
)
