package app.diag

/** Schedules the SDK's tasks and keeps them in its [taskRepository]. */
interface TaskScheduler {
    /** Held while the saved tasks are read, reconciled and scheduled. */
    val lock: Any

    /** Where the scheduled tasks are saved. */
    val taskRepository: Repository

    /** Drops the saved tasks that [tasks] no longer holds. */
    fun reconcileTasks(tasks: List<ScheduledTask>, existingTasks: List<ScheduledTask>)

    /** [task] with the run state of its saved entry [existingTask], saved. */
    fun mergeTask(task: ScheduledTask, existingTask: ScheduledTask): ScheduledTask

    /** Saves and schedules a task that was not saved before. */
    fun scheduleNewTask(task: ScheduledTask)

    /** Schedules [task] for [reason]; [reschedule] replaces a pending run. */
    fun scheduleTask(task: ScheduledTask, reschedule: Boolean, reason: ScheduleReason, mode: Int)

    /** The saved tasks. */
    interface Repository {
        fun loadTasks(): List<ScheduledTask>
    }

    companion object {
        @JvmStatic
        fun scheduleTask(
            scheduler: TaskScheduler,
            task: ScheduledTask,
            reschedule: Boolean,
            reason: ScheduleReason,
            mode: Int,
        ) = scheduler.scheduleTask(task, reschedule, reason, mode)
    }
}
