package app.diag

/** Turns the tasks of the back config into the tasks the scheduler runs. */
interface ConfigEndpoints {
    /** The scheduled task of [item]. */
    fun toScheduledTask(item: TaskItemConfig): ScheduledTask
}
