package diagnostics

/** Hands the diagnostics SDK's tasks to the system's scheduler (alarms or jobs). */
interface ExecutionPipeline {
    /** Schedules [task]; [flag] asks for its next run rather than its first. */
    fun schedule(task: ScheduledTask, flag: Boolean)

    /** Takes [task] off the system's scheduler. */
    fun unschedule(task: ScheduledTask)

    /** Stops [task]'s pending run. */
    fun stop(task: ScheduledTask)
}
